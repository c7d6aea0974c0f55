/*
 * Works out the point cost of regenerating a message, then asks for confirmation in a common
 * dialog whose negative action performs the regeneration.
 */
package app.ui.callbacks

import app.api.BotApiClient
import app.model.ReceivedTextMessage
import app.model.SendTextMessage
import com.dalvinor.dolly.ui.activity.CharactersActivity
import com.dolly.ai.R
import dialog2.showCommonDialog

suspend fun CharactersActivity.confirmRegenerate(sessionInfo: ReceivedTextMessage, productConfig: SendTextMessage?) {
    // A cached point above zero is used, and zero or less triggers a bot-detail fetch.
    val money = (if (viewModel.isGroup) viewModel.chatState.groupInfo.point else viewModel.chatState.info.point).takeIf { it > 0 } ?: run {
        val point = try {
            BotApiClient.api.getBotDetail(mapOf("bot_id" to viewModel.botId)).data?.point
        } catch (e: Throwable) {
            null
        }
        // A failed fetch or a null point ends the call with no dialog.
        point ?: return
    }
    showCommonDialog {
        subtitle = getString(R.string.regenerate_tip, money)
        onNegative = RegenerateRetryAction(
            this@confirmRegenerate, sessionInfo, productConfig
        )
    }
}
