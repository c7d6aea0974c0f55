/*
 * Configures a CommonDialog to ask about deleting a conversation; when its negative action fires,
 * it runs the fragment's launch with the history item and adapter.
 */
package ui.fragment

import app.ui.adapter.GroupHistoryAdapter
import com.dalvinor.dolly.model.GroupHistory
import com.dolly.ai.R
import dialog2.CommonDialog

class DeleteConversationDialogBuilder(
    private val f: CollectFragment2,
    private val data: GroupHistory,
    private val callback: GroupHistoryAdapter
) : (CommonDialog) -> Unit {
    override fun invoke(dialog: CommonDialog) {
        dialog.subtitle = f.getString(R.string.delete_conversation)
        dialog.onNegative = { f.launch(data, callback) }
    }
}
