/*
 * Signs the user in and reports the result on the daily bonus screen, never acting before 800 ms
 * have passed.
 */
package app.ui.callbacks

import app.api.ApiClient
import com.dalvinor.dolly.ui.activity.DailyBonusActivity
import com.dolly.ai.R
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import app.chat.CustomerManager

suspend fun signIn(activity: DailyBonusActivity) {
    val result = coroutineScope {
        val task1 = async {
            ApiClient.service.signIn(mapOf("ad_status" to 0))
        }
        // The request runs during the delay, so a 300 ms request still waits 800 ms and a 1200 ms
        // request about 1200 ms; a failed request throws out of signIn.
        delay(800)
        task1.await()
    }
    if (result.code == 1 && result.data != null) {
        activity.showToast(activity.getString(R.string.sign_in_success, result.data.point))
        CustomerManager.refreshUser()
        activity.finish()
    } else {
        activity.showToast(activity.getString(R.string.network_poor_try_again))
    }
}
