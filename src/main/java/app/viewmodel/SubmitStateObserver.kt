/*
 * Handles streamed reply events for a character chat, and every event first goes through
 * uiStateFlow's d call. Content chunks are appended to textState, which is then passed to
 * messageFlow. An error marks the sent message as failed and stops the loading placeholder. The
 * end event refreshes the messages and, for VIP users, also requests a translation of the text.
 */
package app.viewmodel

import app.base.showMessage
import app.model.ReceivedTextMessage
import app.model.SendTextMessage
import app.model.SimpleMessage
import network.SharedState
import y7.r0_2

class SubmitStateObserver(
    val uiStateFlow: r0_2<StreamEvent>,
    val viewModel: CharacterViewModel,
    val textState: ReceivedTextMessage,
    val progressState: SendTextMessage,
    val bufferState: SimpleMessage,
) : (StreamEvent) -> Unit {

    override fun invoke(event: StreamEvent) {
        uiStateFlow.d(event)
        when (event) {
            is StreamEvent.ContentEvent -> {
                // Only the first chunk, while the text is still blank, goes through t7.r_2.v0
                // before being appended; later chunks are appended as they arrive.
                if (textState.message.isBlank()) {
                    textState.message = textState.message + t7.r_2.v0(event.content).toString()
                } else {
                    val builder = StringBuilder(textState.message).append(event.content)
                    textState.message = builder.toString()
                }
                viewModel.messageFlow.d(textState)
            }
            is StreamEvent.ErrorEvent -> {
                progressState.isSendFail = true
                val loadingMessage = viewModel.loadingMessage
                // The loading message takes the buffer message's id and has its loading flag
                // cleared before it is passed on.
                loadingMessage.id = bufferState.id
                loadingMessage.isLoading = false
                viewModel.messageFlow.d(loadingMessage)
                // Code 0 only shows the detail, while -1 also hands the code to
                // SharedState.onErrorCode; any other code shows nothing.
                if (event.code == 0) {
                    showMessage(event.detail)
                } else if (event.code == -1) {
                    showMessage(event.detail)
                    SharedState.onErrorCode(event.code)
                }
            }
            StreamEvent.EndEvent -> {
                viewModel.refreshMsg(textState, progressState, false)
                if (viewModel.isVip) {
                    viewModel.translate(textState)
                }
            }
            // The start event needs nothing beyond the d call made above.
            StreamEvent.StartEvent -> {}
        }
    }

}
