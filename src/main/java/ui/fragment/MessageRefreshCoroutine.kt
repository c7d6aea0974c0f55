/*
 * Deletes a bot through the API using the message's id, waits until the local message cache for
 * that id has been cleared, then shows the refresh indicator and reloads the adapter. It is a
 * suspend function object, so a caller can launch it within a coroutine scope.
 */
package ui.fragment

import app.api.BotApiClient
import app.event.EventLoggerHolder
import app.ui.adapter.MessageAdapter3
import com.dalvinor.dolly.database.cache.chat.ClearMessageAction
import com.dalvinor.dolly.model.MainMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// 调用接口后清除本地消息缓存，并刷新列表
class MessageRefreshCoroutine(
    private val owner: SingleChatFragment,
    private val message: MainMessage,
    private val adapter: MessageAdapter3
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.viewModel

        val messageId = message.messageId
        val id = messageId.toInt()
        BotApiClient.api.deleteBot(mapOf("bot_id" to id))
        // The cache clear runs on another scope and is awaited, so the refresh starts
        // after it finishes.
        EventLoggerHolder.launch {
            ClearMessageAction(messageId)()
        }.join()

        // The spinner is turned on before the reload starts.
        owner.binding.refresh.isRefreshing = true
        adapter.refresh()
    }
}
