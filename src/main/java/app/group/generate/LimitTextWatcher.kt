/*
 * Updates length counters and confirm states as text changes, with one watcher shared by a role
 * dialog, the group activity and a relation dialog. The id given at construction decides which
 * type the untyped view is cast to, so a wrong pairing throws ClassCastException. The activity
 * branch also stores the text as the selected speaker's first message before refreshing its
 * confirm button.
 */
package app.group.generate

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.dalvinor.dolly.ui.activity.group.StartGroupActivity
import com.dolly.ai.R
import dialog.CreateGroupRoleDialog
import dialog.RelationDialog

class LimitTextWatcher(
    val view: Any,
    val id: Int,
) : TextWatcher {

    override fun beforeTextChanged(
        charSequence: CharSequence?,
        i: Int,
        i1: Int,
        i2: Int
    ) {
        //DO NOTHING
    }

    override fun afterTextChanged(editable: Editable?) {
        when(id) {
            ROL_DESC -> {
                (view as CreateGroupRoleDialog).binding.apply {
                    val end = editable?.length ?: 0
                    // The current length is passed with 5000 and 100 as format arguments, and the
                    // dialog then rechecks whether confirm is enabled.
                    descCount.text = view.getString(R.string.group_min, end, 5000, 100)
                    view.updateConfirmEnabled()
                }
            }
            CHAT_ROLE -> {
                (view as StartGroupActivity).binding.apply {
                    val end = editable?.length ?: 0
                    // This uses the same 1000 and 2 arguments as the first-message counter in
                    // CounterTextWatcher2.
                    firstCount.text = view.getString(R.string.group_min, end, 1000, 2)
                    view.rolesAdapter.selected?.firstMessage = editable.toString()
                    talkDescription.isSelected = false
                    view.updateConfirmButton()
                }
            }
            else -> {
                (view as RelationDialog).binding.apply {
                    // Null or blank text, including spaces alone, shows the confirmDisable
                    // overlay; any other text hides it.
                    confirmDisable.visibility = if (editable.isNullOrBlank()) View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun onTextChanged(
        charSequence: CharSequence?,
        i: Int,
        i1: Int,
        i2: Int
    ) {
        //DO NOTHING
    }

    companion object {
        /**
         * 0 and 1 select named branches; any other id treats view as RelationDialog.
         */
        private const val CHAT_ROLE = 0
        private const val ROL_DESC = 1
    }
}
