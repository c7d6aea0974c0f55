/*
 * Edits the reply text of one received message: sends chat_id and the new reply to the group or
 * bot endpoint chosen by viewModel.isGroup, then updates the in-memory snapshot, launches a cache
 * update without awaiting it, and emits the snapshot on messageFlow.
 */
package app.viewmodel

import app.api.BotApiClient
import app.api.GroupRoleApiClient
import app.event.EventLoggerHolder
import kotlinx.coroutines.launch
import app.model.ReceivedTextMessage
import com.dalvinor.dolly.database.cache.chat.UpdateMessageAction

class EditChatCoroutine(
    private val viewModel: CharacterViewModel,
    private val snapshot: ReceivedTextMessage,
    private val snapshotReply: String,
) {
    suspend operator fun invoke() {
        if (viewModel.isGroup) {
            GroupRoleApiClient.api.editGroupOneChat(
                mapOf(
                    "chat_id" to snapshot.id,
                    "reply" to snapshotReply
                )
            )
        } else {
            BotApiClient.api
                .editOneChat(mapOf("chat_id" to snapshot.id, "reply" to snapshotReply))
        }
        // The snapshot is changed before the emit so collectors see the new text.
        snapshot.message = snapshotReply
        EventLoggerHolder.launch { UpdateMessageAction(snapshot.id, { it.reply = snapshotReply })() }
        viewModel.messageFlow.emit(snapshot)
    }
}
