/*
 * Waits for the recharge icon download, then plays the enter animation; any exception is
 * swallowed.
 */
package dialog2

import app.chat.RechargeActivityManager

suspend fun RechargeDialog.rechargeAnimation() {
    runCatching {
        RechargeActivityManager.downloadIcon().join()
        RechargeActivityManager.showEnterAnimation(binding.rechargeAnimation)
    }
}
