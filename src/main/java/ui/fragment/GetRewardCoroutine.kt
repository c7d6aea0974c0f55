/*
 * Loads and shows a chat rewarded ad. If the ad is shown, it runs ChatRewardCoroutine for this
 * fragment. If not, it shows a poor-network message. A loading indicator covers the ad load, which
 * is bounded by a 15-second timeout.
 */
package ui.fragment

import androidx.lifecycle.lifecycleScope
import app.ads.AdType
import app.ads.loadAd
import app.ads.showAd
import app.base.hideLoading
import app.base.showLoading
import app.base.showMessage
import com.dolly.ai.R
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

suspend fun SingleChatFragment.getReward() {
    showLoading()
    // On timeout the block yields null, and the code still goes on to hide the loading and call
    // showAd.
    withTimeoutOrNull(15_000) {
        val adDeferred = async { loadAd(AdType.CHAT)?.join() }
        // The delay runs alongside the ad load, so the indicator stays up for at least 800 ms even
        // when the ad is ready at once.
        delay(800)
        adDeferred.await()
    }
    hideLoading()
    showAd(
        requireActivity(),
        AdType.CHAT
    ) { shown ->
        if (shown) {
            lifecycleScope.launch {

                ChatRewardCoroutine(this@getReward)(this)

            }.invokeOnCompletion(UnitResultLambda)
        } else {
            showMessage(getString(R.string.network_poor_try_again))
        }
    }
}
