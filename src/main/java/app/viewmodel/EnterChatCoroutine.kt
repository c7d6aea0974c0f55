/*
 * Enters the chat for viewModel.botId through the group or bot endpoint inside doContinuous,
 * stores the response's free_num in chatState.chatCount, and emits chatState on stateFlow.
 */
package app.viewmodel

import app.api.BotApiClient
import app.api.GroupRoleApiClient
import app.base.doContinuous

class EnterChatCoroutine(private val viewModel: CharacterViewModel) {
    suspend operator fun invoke() {
        if (viewModel.isGroup) {
            doContinuous {
                val response = GroupRoleApiClient.api
                    .enterGroupRole(mapOf("role_group_id" to viewModel.botId))
                val data = response.data
                val chatState = viewModel.chatState
                // Any Number is accepted here, and 0 is used when data or the key is absent; the
                // bot branch instead casts to Int? and falls back to 0 only on null.
                chatState.chatCount = if (data != null) (data.getOrDefault("free_num", 0) as Number).toInt() else 0
                viewModel.stateFlow.emit(chatState)
            }
        } else {
            doContinuous {
                val response = BotApiClient.api.enterBot(
                    mapOf("bot_id" to viewModel.botId)
                )
                val data = response.data
                val chatState = viewModel.chatState
                chatState.chatCount = data?.get("free_num") as Int? ?: 0
                viewModel.stateFlow.emit(chatState)
            }
        }
    }
}
