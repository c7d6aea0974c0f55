/*
 * Deletes a group chat history entry inside a loading wrapper in the view's lifecycle scope. It
 * sends the delete request, waits for ClearMessageAction for that id to finish, then shows the
 * refresh spinner and refreshes the list.
 */
package ui.fragment

import androidx.lifecycle.lifecycleScope
import app.api.GroupRoleApiClient
import app.base.launchLoading
import app.event.EventLoggerHolder
import app.ui.adapter.GroupHistoryAdapter
import com.dalvinor.dolly.database.cache.chat.ClearMessageAction
import com.dalvinor.dolly.model.GroupHistory
import kotlinx.coroutines.launch

class ViewLifecycleLaunchAction(
    private val owner: GroupChatFragment,
    private val history: GroupHistory,
    private val adapter: GroupHistoryAdapter
) : Function0<Unit> {

    override fun invoke() {
        owner.viewLifecycleOwner.lifecycleScope.launchLoading {
            GroupRoleApiClient.api.deleteGroupChat(mapOf("bot_id" to history.id, "action_type" to 1))
            EventLoggerHolder.launch { ClearMessageAction(history.id)() }.join()
            owner.binding.refresh.isRefreshing = true
            adapter.refresh()
        }
    }
}
