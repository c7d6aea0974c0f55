/*
 * Confirms regeneration by turning on the remind flag in memory and in preferences, then asking
 * the activity to regenerate.
 */
package app.ui.callbacks

import com.dalvinor.dolly.ui.activity.CharactersActivity
import app.model.ReceivedTextMessage
import app.model.SendTextMessage
import app.store.AppStore

class RegenerateRetryAction(
    val activity: CharactersActivity,
    val sessionInfo: ReceivedTextMessage,
    val productConfig: SendTextMessage?,
) : () -> Unit {
    override fun invoke() {
        AppStore.remindEnabled = true
        // Throws if AppStore.prefs is unset, and apply writes asynchronously.
        val p = AppStore.prefs!!
        val e = p.edit()
        e.putBoolean("remind", true)
        e.apply()
        activity.regenerate(sessionInfo, productConfig)
    }
}
