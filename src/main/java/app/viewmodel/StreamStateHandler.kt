/*
 * Applies the chat stream events of one reply to the received message and forwards most of them to
 * events. Content chunks grow task.message and republish it on messageFlow. The end event
 * refreshes the exchange with flag true, republishes, optionally translates, and forwards. An
 * error replaces the text with taskId before republishing.
 */
package app.viewmodel

import app.base.showMessage
import app.chat.ChatStream
import app.model.ReceivedTextMessage
import app.model.SendTextMessage
import kotlinx.coroutines.flow.MutableSharedFlow
import network.SharedState

class StreamStateHandler(
    private val owner: CharacterViewModel,
    private val task: ReceivedTextMessage,
    private val request: SendTextMessage,
    private val taskId: String,
    private val events: MutableSharedFlow<ChatStream.StreamEvent>,
) : (ChatStream.StreamEvent) -> Unit {
    override fun invoke(it: ChatStream.StreamEvent) {
        if (it == ChatStream.StreamEvent.EndEvent) {
            owner.refreshMsg(task, request, true)
            owner.messageFlow.tryEmit(task)
            if (owner.autoTranslation) {
                owner.translate(task)
            }
            events.tryEmit(it)
        } else if (it is ChatStream.StreamEvent.ErrorEvent) {
            task.message = taskId
            owner.messageFlow.tryEmit(task)
            // Code 0 only shows the detail and is never forwarded to events. Any nonzero code is
            // forwarded, and -1 additionally shows the detail and signals SharedState.eventFlow.
            if (it.code == 0) {
                showMessage(it.detail)
            } else {
                if (it.code == -1) {
                    showMessage(it.detail)
                    SharedState.eventFlow.tryEmit(it.code)
                }
                events.tryEmit(it)
            }
        } else if (it is ChatStream.StreamEvent.ContentEvent) {
            // The first chunk into a blank message is trimmed so the reply does not open with
            // whitespace. Later chunks are appended unchanged.
            if (task.message.isBlank()) {
                task.message = task.message + it.content.trim()
            } else {
                task.message = StringBuilder(task.message).append(it.content).toString()
            }
            owner.messageFlow.tryEmit(task)
            events.tryEmit(it)
        } else if (it == ChatStream.StreamEvent.StartEvent) {
            events.tryEmit(it)
        }
    }
}
