/*
 * Reports the buy attempt to the server, then buys the cached life product at its listed price for
 * the current customer. On success it refreshes the user, shows a success toast and leaves the
 * screen; otherwise it shows a failure toast.
 */
package app.ui.callbacks

import app.api.BotApiClient
import app.chat.CustomerManager
import app.chat.LifeManager
import com.dalvinor.dolly.ui.activity.LifeActivity
import com.dolly.ai.R
import app.pay.RechargeRequest
import app.payment.PaymentService

suspend fun LifeActivity.purchaseLife() {
    BotApiClient.api.reportBuyVip(emptyMap())
    // Without a cached price or a logged-in customer, nothing is bought, but the report has
    // already been sent.
    LifeManager.lifePrice?.let {
        val customer = CustomerManager.getCustomer() ?: return
        val pay = PaymentService.purchase(this, it.vipProductId, RechargeRequest(
            customer.id.toString(),
            it.price.toFloat()
        ), null)
        if (!pay) {
            showToast(getString(R.string.get_first_fail))
        } else {
            CustomerManager.refreshUser()
            showToast(getString(R.string.obtained_success))
            goBack()
        }
    }
}
