/*
 * Updates counters and form fields as text changes in three group-creation inputs, chosen by kind:
 * 0 is the description of StartGroupActivity, 1 the group name of CreateGroupOneFragment, and any
 * other value the scenario of CreateGroupSecondFragment. Each branch writes the new text into
 * viewModel.form and then asks its owner to refresh the confirm button. target must be the type
 * its kind expects, or the cast throws ClassCastException.
 */
package app.group.generate

import android.text.Editable
import android.text.TextWatcher
import app.group.generate2.CreateGroupOneFragment
import app.group.generate2.CreateGroupSecondFragment
import com.dalvinor.dolly.databinding.ActivityStartGroupBinding
import com.dalvinor.dolly.databinding.FragmentCreateGroupOneBinding
import com.dalvinor.dolly.databinding.FragmentCreateGroupSecondBinding
import com.dalvinor.dolly.ui.activity.group.StartGroupActivity

class MinLengthTextWatcher(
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
                    // The group_min string is formatted with the current length (0 when editable
                    // is null), followed by 1000 and 10.
                    activityStartGroupBinding.descCount.text = target.getString(com.dolly.ai.R.string.group_min, editable?.length ?: 0, 1000, 10)
                    target.viewModel.form.describe = editable.toString()
                }
                target.updateConfirmButton()
                return
            }
            1 -> {
                (target as CreateGroupOneFragment).binding.let { viewBinding ->
                    val fragmentCreateGroupOneBinding = viewBinding as FragmentCreateGroupOneBinding
                    // A 7-letter name shows "7/20".
                    fragmentCreateGroupOneBinding.nameCount.text = "${editable?.length ?: 0}/20"
                    target.viewModel.form.groupName = editable.toString()
                }
                target.updateConfirmButton()
                return
            }
            else -> {
                (target as CreateGroupSecondFragment).binding.let { viewBinding ->
                    val fragmentCreateGroupSecondBinding = viewBinding as FragmentCreateGroupSecondBinding
                    // Uses the same group_min format as the description, here with 500 and 50
                    // after the length.
                    fragmentCreateGroupSecondBinding.scenarioCount.text = target.getString(com.dolly.ai.R.string.group_min, editable?.length ?: 0, 500, 50)
                    target.viewModel.form.background = editable.toString()
                }
                target.updateConfirmButton()
                return
            }
        }
    }
}
