/*
 * Loads the daily bonus data with a minimum wait, then sets the claim status, the selected day on
 * both adapters and the reward list. It also registers a customer observer that toggles the life
 * icon.
 */
package app.ui.callbacks

import app.api.ApiClient
import app.chat.CustomerManager
import app.chat.observeCustomer
import androidx.core.view.isVisible
import com.dalvinor.dolly.databinding.ActivityDailyBonusBinding
import com.dalvinor.dolly.ui.activity.DailyBonusActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DailyBonusInitDataCoroutine(private val activity: DailyBonusActivity) {
    suspend operator fun invoke() {
        val response = coroutineScope {
            // Running the delay beside the request means the block lasts at least 500 ms, even
            // when the response arrives quickly.
            val delayJob = launch { delay(500) }
            val requestJob = async(Dispatchers.IO) { ApiClient.service.getDailyBonus() }
            delayJob.join()
            requestJob.await()
        }
        val data = response.data
        val checkInDay = data?.signedDay ?: 0
        val hasCheckedToday = if (data != null) data.currentSigned else false
        activity.claimStatus = if (hasCheckedToday) 1 else 0
        val rewardAdapter = activity.bonusAdapter
        rewardAdapter.selectedDay = if (hasCheckedToday) {
            checkInDay
        } else {
            // Picks the next day to claim: 6 gives 7, 3 gives 4, and 7 wraps to (7+1)%7 = 1. A
            // null response gives 0, which becomes day 1.
            if (checkInDay == 6) 7 else (checkInDay + 1) % 7
        }
        rewardAdapter.notifyDataSetChanged()
        val rewardAdapterRv = activity.rewardAdapter
        rewardAdapterRv.selectedDay = if (hasCheckedToday) {
            checkInDay
        } else {
            if (checkInDay == 6) 7 else (checkInDay + 1) % 7
        }
        rewardAdapterRv.notifyDataSetChanged()
        val customer = CustomerManager.getCustomer()
        // The VIP list is used only for status 2 customers when the system param flag is not set.
        val bonusItems = if (customer != null && customer.status == 2 && !CustomerManager.isSystemParamFlagSet()) {
            data?.vipBonusList ?: emptyList()
        } else {
            data?.bonusList ?: emptyList()
        }
        rewardAdapterRv.setItems(bonusItems)
        // The icon follows the same rule as the VIP list and is rechecked on every customer
        // update.
        activity.observeCustomer { p1 ->
            val visible = if (p1.status == 2) !CustomerManager.isSystemParamFlagSet() else false

            activity.run { (binding as ActivityDailyBonusBinding).imgLifeIcon.isVisible = visible }
        }
    }
}
