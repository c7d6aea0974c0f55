/*
 * Handles each stream event for one received message. Content is appended to the item and each
 * change is pushed on messageFlow. An end event refreshes the message and translates it for VIP
 * users. Errors replace the text with the requestId and may surface a message or a shared event.
 */
package app.viewmodel

import app.base.showMessage
import app.chat.ChatStream
import network.SharedState

class ResultHandler(
    private val viewModel: app.viewmodel.CharacterViewModel,
    private val item: app.model.ReceivedTextMessage,
    private val source: app.model.SendTextMessage,
    private val requestId: String,
    private val collector: y7.r0_2<ChatStream.StreamEvent>
) : (app.chat.ChatStream.StreamEvent) -> Unit {
    override fun invoke(it: app.chat.ChatStream.StreamEvent) {
        // The end event is matched by equality before the when block, and the method returns once
        // it is handled.
        if (it == app.chat.ChatStream.StreamEvent.EndEvent) {
            viewModel.refreshMsg(item, source, true)
            viewModel.messageFlow.tryEmit(item)
            if (viewModel.isVip){
                viewModel.translate(item)
            }
            collector.d(it)
            return
        }
        when (it) {
            is ChatStream.StreamEvent.ErrorEvent -> {
                item.setMessage(requestId)
                viewModel.messageFlow.tryEmit(item)
                val message = it.detail
                val code = it.code
                when (code) {
                    // Code 0 returns early, so collector.d is not reached. Code -1 shows the
                    // message, emits on SharedState.eventFlow, then falls through to collector.d,
                    // as other codes do.
                    0 -> {
                        showMessage(message)
                        return
                    }

                    -1 -> {
                        showMessage(message)
                        SharedState.eventFlow.tryEmit(code)
                    }
                }
                collector.d(it)
            }
            app.chat.ChatStream.StreamEvent.StartEvent -> {
                collector.d(it)
            }
            is ChatStream.StreamEvent.ContentEvent -> {
                // Leading and trailing whitespace is trimmed only from the first chunk. For
                // example, "" plus " Hi" gives "Hi", and then "Hi" plus " there" gives "Hi there".
                if (item.message.isBlank()) {
                    item.setMessage(item.message + it.content.trim())
                } else item.setMessage(StringBuilder(item.message).append(it.content).toString())
                viewModel.messageFlow.tryEmit(item)
                collector.d(it)
            }
            else -> {
                collector.d(it)
            }
        }
    }
}
