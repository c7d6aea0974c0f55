/*
 * Waits up to 15 seconds for a buy-page ad to load behind a loading indicator, then shows it. On a
 * completed view it claims the reward and runs RechargeInitCallback once that claim finishes.
 */
package app.ui.callbacks

import androidx.lifecycle.lifecycleScope
import app.ads.AdType
import app.ads.loadAd
import app.ads.showAd
import com.dalvinor.dolly.ui.activity.RechargeActivity
import com.dolly.ai.R
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun rewardFetchCoroutine(activity: RechargeActivity) {
    activity.showLoading()
    withTimeoutOrNull(15_000) {
        val ad = async {
            val jb = loadAd(AdType.BUY_PAGE)
            jb?.join()
        }
        // The wait lasts at least 800 ms even if the ad loads sooner. A timeout returns null
        // silently, and showAd is still called.
        delay(800)
        ad.await()
    }
    activity.dismissLoading()
    showAd(activity, AdType.BUY_PAGE, {
        activity.apply {
            if (it) {
                lifecycleScope.launch {
                    claimBuyPageReward()
                }.invokeOnCompletion(RechargeInitCallback(activity))
            } else {
                showToast(getString(R.string.network_poor_try_again))
            }
        }
    })
}
