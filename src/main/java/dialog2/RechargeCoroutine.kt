/*
 * Buys the product for the current customer and suspends until the result is known. On failure it
 * shows a message; on success it dismisses the dialog. With no customer it returns without doing
 * anything.
 */
package dialog2

import app.base.showMessage
import app.chat.CustomerManager
import app.payment.PaymentService
import app.pay.RechargeRequest
import com.dalvinor.dolly.model.Product
import com.dolly.ai.R

suspend fun rechargeCoroutine(dialog: RechargeDialog, product: Product) {
    val customer = CustomerManager.getCustomer() ?: return
    val success = PaymentService.purchase(
        dialog.requireActivity(), product.appleId, RechargeRequest(
            customer.id.toString(),
            product.price.toFloat()
        ), null
    )
    if (!success) {
        showMessage(dialog.getString(R.string.product_get_fail))
    } else {
        dialog.dismissAllowingStateLoss()
    }
}
