/*
 * Updates live character counters for two text inputs. Kind 0 mirrors the group-name field of
 * StartGroupActivity into its name counter and form, then refreshes the confirm button. Any other
 * kind updates the style counter of CreateGroupRoleDialog and its confirm state. target must be
 * the type its kind expects, or the cast throws ClassCastException.
 */
package app.group.generate

import android.text.Editable
import android.text.TextWatcher
import dialog.CreateGroupRoleDialog
import com.dalvinor.dolly.databinding.ActivityStartGroupBinding
import com.dalvinor.dolly.databinding.DialogCreateGroupRoleBinding
import com.dalvinor.dolly.ui.activity.group.StartGroupActivity

class CounterTextWatcher(
    val target: Any,
    val kind: Int
) : TextWatcher {
    override fun beforeTextChanged(p1: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(p1: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> {
                (target as StartGroupActivity).binding.let { viewBinding ->
                    val activityStartGroupBinding = viewBinding as ActivityStartGroupBinding
                    // A null editable counts as 0, so the counter reads "0/20"; typing "Team"
                    // gives "4/20".
                    activityStartGroupBinding.nameCount.text = "${editable?.length ?: 0}/20"
                    target.viewModel.form.groupName = editable.toString()
                }
                target.updateConfirmButton()
                return
            }
            else -> {
                (target as CreateGroupRoleDialog).binding.let { viewBinding ->
                    val dialogCreateGroupRoleBinding = viewBinding as DialogCreateGroupRoleBinding
                    dialogCreateGroupRoleBinding.styleCount.text = "${editable?.length ?: 0}/900"
                    target.updateConfirmEnabled()
                }
                return
            }
        }
    }
}
