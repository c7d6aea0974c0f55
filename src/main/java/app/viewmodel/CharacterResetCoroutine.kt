/*
 * Clears a character's chat on the server, using the group endpoint or the single-bot endpoint,
 * then rebuilds the visible messages from the local cache. It deletes the bot's cached messages,
 * reads the stored history for the current scene and emits the rebuilt messages through
 * unlockFlow. It then emits a reset event and posts a DefaultInterceptor.
 */
package app.viewmodel

import app.api.BotApiClient
import app.api.GroupRoleApiClient
import app.sharing.AppRepository
import app.model.DefaultInterceptor
import app.model.MomentAction
import com.dalvinor.dolly.database.cache.chat.ChatDatabase
import com.dalvinor.dolly.database.scene.SceneDatabase

suspend fun CharacterViewModel.reset() {
    if (isGroup) {
        GroupRoleApiClient.api.deleteGroupChat(
            mapOf(
                "role_group_id" to botId,
                "action_type" to 0
            )
        )
    } else {
        BotApiClient.api.deleteAllChats(
            mapOf(
                "bot_id" to botId,
                "scenario_id" to SceneDatabase.getScene(botId)
            )
        )
    }
    ChatDatabase.getDatabase().cacheMessageDao().apply {
        deleteBotMessages(botId)
        // Int.MAX_VALUE as the limit takes the whole history, and the scene falls back to 0 when
        // no scene row exists for the bot.
        val histories = getHistory(
            botId,
            Int.MAX_VALUE,
            SceneDatabase.getDatabase().sceneDao().get(botId)?.scene ?: 0
        )
        unlockFlow.emit(
            buildList {
                for (history in histories) {
                    // For each history entry the reply goes before the question, and a null
                    // message is skipped.
                    history.createReplyMessage()?.run {
                        add(this)
                    }
                    history.createQuestionMessage()?.run {
                        add(this)
                    }
                }
            }
        )
    }
    refreshEvents.emit(MomentAction.Reset)
    AppRepository.post(DefaultInterceptor())
}
