/*
 * Fills in a common dialog for deleting one group conversation, setting its subtitle and handing
 * the fragment, history entry and adapter to the negative-button action.
 */
package ui.fragment

import app.ui.adapter.GroupHistoryAdapter
import dialog2.CommonDialog
import com.dalvinor.dolly.model.GroupHistory
import com.dolly.ai.R

class DeleteConversationDialogConfig(
    private val fragment: GroupChatFragment,
    private val history: GroupHistory,
    private val callback: GroupHistoryAdapter
) : (CommonDialog) -> Unit {

    override fun invoke(dialog: CommonDialog) {
        dialog.subtitle = fragment.getString(R.string.delete_conversation)
        dialog.onNegative = ViewLifecycleLaunchAction(
            fragment,
            history,
            callback
        )
    }
}
