/*
 * Runs the reward-ad flow for RechargeDialog. It shows a loading indicator, loads the BUY_DIALOG
 * ad within a 15 s limit, and then shows the ad. If the ad reports a reward, a coroutine reports
 * the view to the server, shows the points earned, stores the new balance on the cached customer,
 * records the show count and time for AdFreeHelper, and refreshes the dialog's ad state. A failed
 * report or an unrewarded ad shows a retry message instead.
 */
package dialog2

import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import app.ads.AdFreeHelper
import app.ads.AdType
import app.ads.loadAd
import app.ads.showAd
import app.api.ApiClient
import app.base.hideLoading
import app.base.showLoading
import app.base.showMessage
import app.store.AppStore
import com.dalvinor.dolly.model.PointResponse
import com.dalvinor.dolly.retrofit.CommonResponse
import com.dolly.ai.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class RechargeRewardCoroutine(val dialog: RechargeDialog) {

    suspend fun CoroutineScope.run() {
        showLoading()
        // If the ad load plus the delay take longer than 15 s, withTimeout throws
        // TimeoutCancellationException and nothing after this block runs except hiding the loading indicator.
        try {
            withTimeout(15000L) {
                val loadAdDeferred = async {
                    // The safe call completes the deferred at once when loadAd returns null, so
                    // only the 800 ms delay is spent.
                    loadAd(AdType.BUY_DIALOG)?.join()
                }

                // Give the ad load a short head start before waiting on it
                delay(800)
                loadAdDeferred.await()
            }
        } finally {
            hideLoading()
        }
        showAd(dialog.requireActivity(), AdType.BUY_DIALOG) { rewarded ->
            if (rewarded) {
                // Launched in the dialog's lifecycleScope, so the report is cancelled if the
                // dialog is destroyed.
                dialog.lifecycleScope.launch {
                    showLoading()
                    val response =
                        ApiClient.service.reportAd(mapOf("ad_type" to "normal")) as CommonResponse
                    // Only code 1 with non-null data counts as success; any other code or null
                    // data leads to the retry message.
                    if (response.code == 1 && response.data != null) {
                        val pointResponse = response.data as PointResponse
                        showMessage(
                            dialog.getString(
                                R.string.get_reward,
                                pointResponse.point
                            )
                        )
                        // If no customer is cached, the value stays null and the new balance is
                        // not kept.
                        AppStore.customer = 
                            AppStore.customer?.copy(point = pointResponse.balance)
                        

                        // The count and time are updated before refreshAdState, so the refresh can
                        // read the new values.
                        AdFreeHelper.dialogShowCount = AdFreeHelper.dialogShowCount + 1
                        val showTime = System.currentTimeMillis()
                        AdFreeHelper.dialogShowTime = showTime
                        AppStore.prefs.edit {
                            putLong("buy_dialog_show_time", showTime)
                        }

                        dialog.refreshAdState()

                    } else {
                        showMessage(dialog.getString(R.string.network_poor_try_again))
                    }
                }.invokeOnCompletion { cause ->
                }
            } else {
                showMessage(dialog.getString(R.string.network_poor_try_again))
            }
        }
    }
}
