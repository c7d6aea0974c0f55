/*
 * Fills a CommonDialog with the delete-task prompt and wires DeleteTaskAction for the given task
 * to the negative callback.
 */
package ui.fragment

import com.dolly.ai.R
import dialog2.CommonDialog

class ConfirmDeleteDialogBuilder(private val fragment: GenTaskFragment, private val taskId: Int) :
    (CommonDialog) -> Unit {
    override fun invoke(dialog: CommonDialog) {
        dialog.subtitle = fragment.getString(R.string.confirm_delete_task)
        dialog.onNegative = DeleteTaskAction(fragment, taskId)
    }
}
