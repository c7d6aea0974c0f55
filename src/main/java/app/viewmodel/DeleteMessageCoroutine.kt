/*
 * Deletes one chat message remotely and locally, then notifies observers. A positive position
 * triggers the group or bot delete endpoint; then the cursor takes the position and read flag,
 * isRead picks the sent or received cache deletion, a DefaultInterceptor is posted to
 * AppRepository and the cursor is emitted on messageFlow.
 */
package app.viewmodel

import app.api.BotApiClient
import app.api.GroupRoleApiClient
import app.sharing.AppRepository
import app.event.EventLoggerHolder
import kotlinx.coroutines.launch
import app.model.BaseMessage
import app.model.DefaultInterceptor
import com.dalvinor.dolly.database.cache.chat.DeleteReceivedMessageAction
import com.dalvinor.dolly.database.cache.chat.DeleteSendMessageAction

class DeleteMessageCoroutine(
    private val chatState: BaseMessage,
    private val viewModel: CharacterViewModel,
) {
    suspend operator fun invoke() {
        when {
            // A position of 0 or below skips the server call, yet the cursor, cache and emit steps
            // still run.
            chatState.position > 0 -> {
                if (viewModel.isGroup) {
                    // Either branch sends type 2 for a read message and 3 otherwise; the group
                    // branch just negates the test.
                    GroupRoleApiClient.api.deleteGroupOneChat(
                        mapOf(
                            "chat_id" to chatState.position,
                            "type" to if (chatState.isRead.not())
                                3 else 2
                        )
                    )
                } else {
                    BotApiClient.api.deleteOneChat(
                        mapOf(
                            "chat_id" to chatState.position,
                            "type" to if (chatState.isRead)
                                2 else 3
                        )
                    )
                }
            }
        }
        viewModel.messageIdCursor.id = chatState.position
        viewModel.messageIdCursor.isRead = chatState.isRead
        if (chatState.isRead) EventLoggerHolder.launch {
            DeleteSendMessageAction(
                chatState.position
            )()
        }
        else EventLoggerHolder.launch { DeleteReceivedMessageAction(chatState.position)() }
        // only accesses the repository object, which makes sure it is initialized
        AppRepository
        AppRepository.post(DefaultInterceptor())
        viewModel.messageFlow.emit(viewModel.messageIdCursor)
    }

}
