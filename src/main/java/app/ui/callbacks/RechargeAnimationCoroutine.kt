/*
 * Waits for the recharge icon download to finish and then plays the entry animation on the
 * recharge image, swallowing any failure from either step.
 */
package app.ui.callbacks

import app.chat.RechargeActivityManager
import com.dalvinor.dolly.ui.activity.RechargeActivity

suspend fun RechargeActivity.rechargeAnimationCoroutine() {
    runCatching {
        RechargeActivityManager.downloadIcon().join()
        RechargeActivityManager.showEnterAnimation(binding.imgRecharge)
    }
}
