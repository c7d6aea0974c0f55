/*
 * Claims the daily sign-in bonus with ad_status 1. On code 1 with data, it shows the points,
 * refreshes the user and finishes the activity; otherwise it shows a network message.
 */
package app.ui.callbacks

import app.api.ApiClient
import app.base.showMessage
import app.chat.CustomerManager
import com.dalvinor.dolly.ui.activity.DailyBonusActivity
import com.dolly.ai.R

suspend fun DailyBonusActivity.signIn() {
    val map = mapOf("ad_status" to 1)
    val point = ApiClient.service.signIn(map)
    val data = point.data
    if (point.code == 1 && data != null) {
        showMessage(getString(R.string.sign_in_success, data.point))
        CustomerManager.refreshUser()
        finish()
    } else {
        showMessage(getString(R.string.network_poor_try_again))
    }
}
