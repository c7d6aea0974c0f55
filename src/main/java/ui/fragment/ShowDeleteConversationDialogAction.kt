/*
 * Shows a delete-conversation dialog for the given group history entry, configured through
 * DeleteConversationDialogConfig.
 */
package ui.fragment

import app.ui.adapter.GroupHistoryAdapter
import com.dalvinor.dolly.model.GroupHistory
import dialog2.showCommonDialog

class ShowDeleteConversationDialogAction(
    private val fragment: GroupChatFragment,
    private val callback: GroupHistoryAdapter
) : (GroupHistory) -> Unit {

    override fun invoke(history: GroupHistory) {

        // requireActivity throws IllegalStateException if the fragment is not attached when this
        // is invoked.
        val activity = fragment.requireActivity()

        activity.showCommonDialog(
            DeleteConversationDialogConfig(
                fragment,
                history,
                callback
            )
        )
    }
}
