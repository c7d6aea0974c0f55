/*
 * Runs the give-up offer purchase: on success the dialog closes, otherwise a failure message
 * shows; either way recharge activities and the user are reloaded.
 */
package dialog2

import app.base.showMessage
import app.chat.CustomerManager
import app.chat.RechargeActivityManager
import com.dolly.ai.R
import app.payment.PaymentService
import app.pay.RechargeRequest

/**
 * Charges the first product of the first recharge activity for [GiveUpDialog].
 */
internal class GiveUpProductCoroutine(private val dialog: GiveUpDialog) {

    suspend fun run() {
        // Any missing config, activity, product or customer ends silently before any purchase or
        // reload.
        val activityConfig = RechargeActivityManager.activityConfig ?: return
        val activity = activityConfig.actList?.firstOrNull() ?: return
        val product = activity.productList.firstOrNull() ?: return

        RechargeActivityManager.reportActivityProducts(activity)
        val customer = CustomerManager.getCustomer() ?: return
        // The request carries the customer id as text and the price as a Float.
        val paid = PaymentService.purchase(
            dialog.requireActivity(),
            product.appleId,
            RechargeRequest(customer.id.toString(), product.price.toFloat()),
            null
        )
        if (paid) {
            dialog.dismissAllowingStateLoss()
        } else {
            showMessage(dialog.getString(R.string.product_get_fail))
        }

        RechargeActivityManager.init()
        CustomerManager.refreshUser()
    }
}
