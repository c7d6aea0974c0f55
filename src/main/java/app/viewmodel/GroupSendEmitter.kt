/*
 * Emits an ErrorEvent with code 0 into the receiving collector.
 */
package app.viewmodel

import app.chat.ChatStream
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ChatStream.StreamEvent>.emitGroupSendError() {
    emit(ChatStream.StreamEvent.ErrorEvent(0, ""))
}
