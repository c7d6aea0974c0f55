/*
 * Buys the first product of the first configured recharge activity through the given dialog. It
 * returns quietly when any of these is missing, and reloads activity data and refreshes the user
 * after either purchase outcome.
 */
package dialog2

import app.base.showMessage
import app.chat.CustomerManager
import app.chat.RechargeActivityManager
import app.payment.PaymentService
import app.pay.RechargeRequest
import com.dolly.ai.R

suspend fun RechargeActivityJob(dialog: RechargeActivityDialog) {
    val actList = RechargeActivityManager.activityConfig?.actList ?: return
    val actBean = actList.firstOrNull() ?: return
    val product = actBean.productList.firstOrNull() ?: return
    // Reported before the customer check, so this runs even when no customer is logged in.
    RechargeActivityManager.reportActivityProducts(actBean)
    val customer = CustomerManager.getCustomer() ?: return
    if (PaymentService.purchase(
            dialog.requireActivity(),
            product.appleId,
            RechargeRequest(
                customer.id.toString(),
                product.price.toFloat()
            ),
            null
        )
    ) {
        dialog.dismissAllowingStateLoss()
    } else {
        showMessage(dialog.getString(R.string.product_get_fail))
    }
    RechargeActivityManager.init()
    CustomerManager.refreshUser()
}
