/*
 * Waits for an icon download to finish, then plays the recharge enter animation.
 */
package ui.fragment

import app.chat.RechargeActivityManager

class LifeDialogCoroutine(private val fragment: SquareFragment) {
    suspend fun playEnterAnimation() {
        // runCatching swallows any exception from the download or the animation, so a failure
        // skips the animation without reaching the caller.
        runCatching {
            RechargeActivityManager.downloadIcon().join()
            RechargeActivityManager.showEnterAnimation(fragment.binding.imgRecharge)
        }
    }
}
