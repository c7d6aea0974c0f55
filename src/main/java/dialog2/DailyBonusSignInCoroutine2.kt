/*
 * Sends a sign-in with ad_status 0, taking at least 800 ms. On success it shows the points earned,
 * refreshes the user and closes the dialog.
 */
package dialog2

import app.api.ApiClient
import app.chat.CustomerManager
import app.base.showMessage
import com.dolly.ai.R
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

/**
 * Signs in for today's bonus and refreshes the local user after success.
 */
suspend fun DailyBonusDialog.signIn() {
    val resp = coroutineScope {
        val request = async { ApiClient.service.signIn(mapOf("ad_status" to 0)) }
        // The request is already running, so the whole call takes at least 800 ms.
        delay(800)
        request.await()
    }
    val point = resp.data
    // A code of 1 with no data still counts as a failure.
    if (resp.code == 1 && point != null) {
        showMessage(getString(R.string.sign_in_success, point.point))
        CustomerManager.refreshUser()
        dismissAllowingStateLoss()
    } else {
        showMessage(getString(R.string.network_poor_try_again))
    }
}
