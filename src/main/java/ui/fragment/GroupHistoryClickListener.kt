package ui.fragment

import com.dalvinor.dolly.model.GroupHistory
import app.ui.adapter.GroupHistoryAdapter

/**
 * Shows a delete-conversation dialog for the tapped entry; throws if the host is detached.
 */
private class GroupHistoryClickListener(
    private val host: CollectFragment2,
    private val dialogHost: GroupHistoryAdapter
) : (GroupHistory) -> Unit {
    override fun invoke(history: GroupHistory) {
        host.requireActivity().showDialog(DeleteConversationDialogBuilder(host, history, dialogHost))
    }
}
