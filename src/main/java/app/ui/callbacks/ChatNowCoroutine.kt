/*
 * Applies a chosen preview card as a chat background, then confirms the change and returns to the
 * characters screen. Group chats go through the group-role API and the group profile cache. Other
 * chats go through the bot API and ProfileManager, with the card type taken from the moment flag.
 * Being a suspend function, run must be called from a coroutine.
 */
package app.ui.callbacks

import android.content.Intent
import androidx.core.os.bundleOf
import app.api.BotApiClient
import app.api.GroupRoleApiClient
import app.model.PreviewCard
import com.dalvinor.dolly.database.cache.group.updateProfile
import com.dalvinor.dolly.database.cache.profile.ProfileManager
import com.dalvinor.dolly.ui.activity.CardPreviewActivity
import com.dalvinor.dolly.ui.activity.CharactersActivity
import com.dolly.ai.R
import kotlinx.coroutines.delay

class ChatNowCoroutine(private val activity: CardPreviewActivity, private val selection: PreviewCard) {

    suspend fun run() {
        if (activity.isGroup.value) {
            // The remote update runs before the local profile write, so an exception from the API
            // call skips the cache update, the toast and the navigation.
            GroupRoleApiClient.api.setGroupChatInfo(
                mapOf(
                    "role_group_id" to selection.botId,
                    "bg_card_id" to selection.cardId
                )
            )
            updateProfile(selection.botId) {
                backgroundImage = selection.url
            }
        } else {
            BotApiClient.api.updateCard(
                mapOf(
                    "bot_id" to selection.botId,
                    "card_id" to selection.cardId,
                    "type" to if (activity.isMoment.value) {
                        1
                    } else {
                        0
                    }
                )
            )
            ProfileManager.updateProfile(selection.botId) {
                backgroundImg = selection.url
            }
        }
        // The 800 ms pause comes before the toast, the event emission and the navigation.
        delay(800)
        activity.showToast(activity.getString(R.string.update_successful))
        CardPreviewActivity.events.emit(true)

        // CLEAR_TOP together with SINGLE_TOP brings an existing CharactersActivity forward and
        // removes the activities above it. The extras then arrive through onNewIntent rather than
        // through a new instance.
        val intent = Intent(activity, CharactersActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            putExtras(bundleOf("uid" to selection.botId, "group" to activity.isGroup.value))
        }
        activity.startActivity(intent)
    }
}
