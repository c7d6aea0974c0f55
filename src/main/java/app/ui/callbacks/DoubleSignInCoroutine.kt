/*
 * Loads an ad of type SING on the daily bonus screen, waits a bounded time, and then shows it. A
 * successful show starts the activity's sign-in in its lifecycle scope, while a failed show posts
 * a poor-network message. The loading indicator is hidden whenever showAd reports a result.
 */
package app.ui.callbacks

import androidx.lifecycle.lifecycleScope
import app.ads.AdType
import app.ads.loadAd
import app.ads.showAd
import app.base.hideLoading
import app.base.showLoading
import app.base.showMessage
import com.dalvinor.dolly.ui.activity.DailyBonusActivity
import com.dolly.ai.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

class DoubleSignInCoroutine(val activity: DailyBonusActivity) {
    suspend operator fun invoke() {
        showLoading()
        // Gives the ad at least 800 ms and at most 15 s to load before showing it.
        withTimeoutOrNull(15_000) {
            // Loading runs alongside the delay, so a 300 ms load still waits until 800 ms. On
            // timeout the block yields null and the ad is shown anyway.
            val job = async {
                loadAd(AdType.SING)?.join()
            }
            delay(800)
            job.await()
        }

        showAd(activity, AdType.SING) { success ->
            if (success) {
                activity.lifecycleScope.launch {
                    activity.signIn()
                }
            } else {
                showMessage(activity.getString(R.string.network_poor_try_again))
            }
            hideLoading()
        }
    }
}
