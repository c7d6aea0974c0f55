/*
 * Buys a product for the current customer. On success it reruns recharge initialization through
 * launchLoading in the activity's lifecycleScope, and on failure it shows a toast.
 */
package app.ui.callbacks

import androidx.lifecycle.lifecycleScope
import app.base.launchLoading
import app.chat.CustomerManager
import app.payment.PaymentService
import app.pay.RechargeRequest
import com.dalvinor.dolly.model.Product
import com.dalvinor.dolly.ui.activity.RechargeActivity
import com.dolly.ai.R

suspend fun RechargeActivity.purchaseProduct(product: Product) {
    // Without a customer the purchase is skipped silently.
    val customer = CustomerManager.getCustomer() ?: return
    val productId = product.appleId
    val request = RechargeRequest(customer.id.toString(), product.price.toFloat())
    val result = PaymentService.purchase(this, productId, request, null)
    if (result) {
        lifecycleScope.launchLoading { rechargeInitCoroutine() }
    } else {
        showToast(getString(R.string.product_get_fail))
    }
}
