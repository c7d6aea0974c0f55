/*
 * Claims the reward for the ad on the buy page between showLoading and dismissLoading. On success
 * it shows the points earned and stores the new balance. It also records the page show count and
 * time; any other response shows a network toast.
 */
package app.ui.callbacks

import androidx.core.content.edit
import app.ads.AdFreeHelper
import app.api.ApiClient
import app.base.showMessage
import app.store.AppStore
import com.dalvinor.dolly.model.PointResponse
import com.dalvinor.dolly.ui.activity.RechargeActivity
import com.dolly.ai.R

suspend fun RechargeActivity.claimBuyPageReward() {
    showLoading()
    val response = ApiClient.service.reportAd(mapOf("ad_type" to "ad_in_buy_page"))
    val body = response.data
    // Success needs both code 1 and non-null data.
    if (response.code == 1 && body != null) {
        val data = body as PointResponse
        showMessage(getString(R.string.get_reward, data.point))
        val customer = AppStore.customer
        // Replaces the stored balance with the server's value; if no customer is stored, it stays
        // null.
        AppStore.customer = customer?.copy(point = data.balance)
        AdFreeHelper.pageShowCount = AdFreeHelper.pageShowCount + 1
        val time = System.currentTimeMillis()
        AdFreeHelper.pageShowTime = time
        // The show time is kept both in AdFreeHelper and in preferences under buy_page_show_time,
        // and refreshAdState then reads the updated state.
        AppStore.prefs.edit { putLong("buy_page_show_time", time) }
        refreshAdState()
    } else {
        showToast(getString(R.string.network_poor_try_again))
    }
    dismissLoading()
}
