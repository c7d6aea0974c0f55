/*
 * Drives the rewarded-ad sign-in for DailyBonusDialog: loading covers the ad load, then the ad
 * result decides whether the sign-in request runs.
 */
package dialog2

import androidx.lifecycle.lifecycleScope
import app.ads.AdType
import app.ads.loadAd
import app.ads.showAd
import app.api.ApiClient
import app.base.hideLoading
import app.base.showLoading
import app.base.showMessage
import app.chat.CustomerManager
import com.dolly.ai.R
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows a rewarded ad and, if watched, signs in again (ad_status=1) to collect the daily bonus.
 */
internal class DailyBonusDoubleSignInCoroutine(private val dialog: DailyBonusDialog) {

    suspend fun run() {
        showLoading()

        // Waits at least 800 ms and until the ad has finished loading.
        coroutineScope {
            val adLoadDeferred = async {
                // A null loadAd result gives nothing to join, leaving only the 800 ms delay.
                loadAd(AdType.SING)?.join()
            }
            delay(800L)
            adLoadDeferred.await()
        }

        showAd(dialog.requireActivity(), AdType.SING) { success ->
            if (success) {
                // The sign-in request runs as a coroutine in the dialog's lifecycleScope, tied to
                // that dialog's lifecycle.
                dialog.lifecycleScope.launch {
                    val response = ApiClient.service.signIn(mapOf("ad_status" to 1))
                    val data = response.data
                    // Success needs code 1 and non-null data, whose point goes into the message.
                    if (response.code == 1 && data != null) {
                        showMessage(dialog.getString(R.string.sign_in_success, data.point))
                        CustomerManager.refreshUser()
                        dialog.dismissAllowingStateLoss()
                    } else {
                        showMessage(dialog.getString(R.string.network_poor_try_again))
                    }
                }
            } else {
                showMessage(dialog.getString(R.string.network_poor_try_again))
            }
            // Runs right after launching, so hiding the loading does not wait for the sign-in
            // response.
            hideLoading()
        }
    }
}
