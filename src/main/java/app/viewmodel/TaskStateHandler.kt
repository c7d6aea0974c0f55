/*
 * Handles stream events for a sent message, forwarding every event to events before acting on it.
 * The end event refreshes the message with refreshMsg's flag false and optionally translates.
 * Errors mark the request as failed and publish messageIdCursor pointed at the result id and
 * unread. Content chunks accumulate in task.message.
 */
package app.viewmodel

import app.chat.ChatStream
import app.base.showMessage
import app.model.ReceivedTextMessage
import app.model.SendTextMessage
import app.model.SimpleMessage
import kotlinx.coroutines.flow.MutableSharedFlow
import network.SharedState

class TaskStateHandler(
    private val events: MutableSharedFlow<ChatStream.StreamEvent>,
    private val owner: CharacterViewModel,
    private val task: ReceivedTextMessage,
    private val request: SendTextMessage,
    private val result: SimpleMessage,
) : (ChatStream.StreamEvent) -> Unit {

    override fun invoke(it: ChatStream.StreamEvent) {
        events.tryEmit(it)
        if (it == ChatStream.StreamEvent.EndEvent) {
            owner.refreshMsg(task, request, false)
            if (owner.autoTranslation) {
                owner.translate(task)
            }
        } else if (it is ChatStream.StreamEvent.ErrorEvent) {
            request.isSendFail = true
            // apply mutates the shared cursor in place, and also then emits that same cursor
            // object.
            owner.messageIdCursor.apply {
                this.id = result.id
                this.isRead = false
            }.also {
                owner.messageFlow.tryEmit(it)
            }
            // Codes 0 and -1 both show the detail, but only -1 also reaches SharedState.eventFlow.
            // Other codes show nothing here.
            if (it.code == 0) {
                showMessage(it.detail)
            } else if (it.code == -1) {
                showMessage(it.detail)
                SharedState.eventFlow.tryEmit(it.code)
            }
        } else if (it is ChatStream.StreamEvent.ContentEvent) {
            // Chunks join as in StreamStateHandler: the first chunk into a blank message is
            // trimmed, and later ones are appended as received.
            if (task.message.isBlank()) {
                task.message = task.message + it.content.trim()
            } else {
                task.message = StringBuilder(task.message).append(it.content).toString()
            }
            owner.messageFlow.tryEmit(task)
        } else if (it == ChatStream.StreamEvent.StartEvent) {
        }
    }
}
