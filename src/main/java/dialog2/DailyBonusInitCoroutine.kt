/*
 * Loads the daily bonus data, taking at least 500 ms. It then sets claimStatus and the adapter's
 * selected day, fills the VIP or plain bonus list, and keeps the life icon tied to the customer's
 * status.
 */
package dialog2

import app.api.ApiClient
import app.chat.CustomerManager
import app.chat.observeCustomer
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Loads signed days and bonus items, then observes customer changes for this dialog.
 */
suspend fun DailyBonusDialog.initData() {
    // Both children run at once, so this waits for whichever of the delay and the request ends
    // last.
    val resp = coroutineScope {
        val minWait = launch { delay(500) }
        val request = async(Dispatchers.IO) { ApiClient.service.getDailyBonus() }
        minWait.join()
        request.await()
    }
    val data = resp.data
    val signedDay = data?.signedDay ?: 0
    claimStatus = if (data?.currentSigned == true) 1 else 0
    val adapter = adapterLazy.value
    adapter.selectedDay = if (claimStatus == 0) {
        // If today is not yet claimed, the next day is selected: signedDay 3 gives 4, and 6 gives
        // 7 instead of wrapping to 0. If it is claimed, signedDay itself stays selected.
        if (signedDay == 6) 7 else (signedDay + 1) % 7
    } else {
        signedDay
    }
    adapter.notifyDataSetChanged()

    val customer = CustomerManager.getCustomer()
    val showVip = customer?.status == 2 && !CustomerManager.isSystemParamFlagSet()
    adapter.setItems(if (showVip) data?.vipBonusList ?: emptyList() else data?.bonusList ?: emptyList())

    observeCustomer { c ->
        val t = this
        val show = c.status == 2 &&
                !CustomerManager.isSystemParamFlagSet()
        t.binding.lifeIcon.visibility = if (show) View.VISIBLE else View.GONE
    }
}
