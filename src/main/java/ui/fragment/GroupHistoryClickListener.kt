/*
 * When a group history entry is clicked, shows a common dialog on the host's activity built by
 * DeleteConversationDialogBuilder for that entry and adapter.
 */
package ui.fragment

import com.dalvinor.dolly.model.GroupHistory
import app.ui.adapter.GroupHistoryAdapter
import dialog2.showCommonDialog

internal class GroupHistoryClickListener(
    private val host: CollectFragment2,
    private val dialogHost: GroupHistoryAdapter
) : (GroupHistory) -> Unit {
    override fun invoke(history: GroupHistory) {
        host.requireActivity().showCommonDialog(DeleteConversationDialogBuilder(host, history, dialogHost))
    }
}
