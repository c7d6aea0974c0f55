/*
 * Coroutine body that reports an in-chat ad view, shows the reward points granted and updates the
 * stored customer's point balance; otherwise it shows a retry message.
 */
package ui.fragment

import androidx.fragment.app.Fragment
import app.api.ApiClient
import app.base.hideLoading
import app.base.showLoading
import app.base.showMessage
import app.store.AppStore
import com.dalvinor.dolly.manager.Customer
import com.dalvinor.dolly.model.PointResponse
import com.dalvinor.dolly.retrofit.CommonResponse
import com.dolly.ai.R
import kotlinx.coroutines.CoroutineScope

class ChatRewardCoroutine(private val f: Fragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        showLoading()
        val result = ApiClient.service.reportAd(mapOf("ad_type" to "ad_in_chat_page"))
        val pointResponse = result.data
        // Success needs both code 1 and a non-null payload; anything else falls through to the
        // retry message.
        if (result.code == 1 && pointResponse != null) {
            showMessage(f.getString(R.string.get_reward, pointResponse.point))
            val customer = AppStore.customer
            // The copy keeps the other customer fields, and when no customer is stored the store
            // is set to null.
            AppStore.customer = customer?.copy(point = pointResponse.balance)
        } else {
            showMessage(f.getString(R.string.network_poor_try_again))
        }
        hideLoading()
    }
}
