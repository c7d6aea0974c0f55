/*
 * Requests a new chat image for the view model's bot, using the group or single-bot endpoint, and
 * applies the reply. It stores the remaining points, posts an interceptor and marks an unlocked
 * card in the matching profile store. It then saves the message to the cache in the background and
 * emits it to the view model's message flow. A null reply ends the call with none of this applied.
 */
package app.viewmodel

import app.api.BotApiClient
import app.api.GroupRoleApiClient
import app.chat.CustomerManager
import kotlinx.coroutines.launch
import app.event.EventLoggerHolder
import app.model.DefaultInterceptor
import app.model.ParcelableTextMessage
import app.sharing.AppRepository
import com.dalvinor.dolly.database.cache.chat.InsertMessageAction
import com.dalvinor.dolly.database.cache.group.updateProfile
import com.dalvinor.dolly.database.cache.profile.ProfileManager
import com.dalvinor.dolly.database.scene.SceneDatabase

class NewPhotoLoader(private val viewModel: CharacterViewModel) {
    suspend fun getNewPhoto() {
        val isGroup = viewModel.isGroup
        val botId = viewModel.botId

        val data = if (!isGroup) {
            // Single-bot requests also send the bot's current scene id. Group requests send only
            // the group id.
            val scenarioId = SceneDatabase.getScene(botId)
            BotApiClient.api.getChatImage(mapOf("bot_id" to botId, "scenario_id" to scenarioId)).data
        } else {
            GroupRoleApiClient.api.getGroupChatImage(mapOf("role_group_id" to botId)).data
        }

        val messages = data ?: return
        CustomerManager.setPoint(messages.surplus)

        AppRepository.post(DefaultInterceptor())

        // Listeners of unlockedCardsFlow are told first, then the card with the matching id is
        // flagged. If no card matches, the profile is left unchanged.
        if (messages.unlock) {
            DetailViewModel.unlockedCardsFlow.emit(listOf(messages.cardId))
            if (isGroup) {
                updateProfile(botId) {
                    cards.firstOrNull { it.id == messages.cardId }?.isUnlock = true
                }
            } else {
                ProfileManager.updateProfile(botId) {
                    cards.firstOrNull { it.id == messages.cardId }?.isUnlock = true
                }
            }
        }

        // Launched in EventLoggerHolder's scope, so the emit below does not wait for the cache
        // insert.
        EventLoggerHolder.launch { InsertMessageAction(messages.toCacheMessage(botId))() }
        viewModel.messageFlow.emit(
            ParcelableTextMessage(
                messages.id,
                messages.roleId,
                messages.cardId,
                messages.reply,
                messages.unlock,
                messages.point,
                messages.intimacy
            )
        )
    }
}
