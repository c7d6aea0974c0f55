/*
 * Starts a purchase of one product for the current customer and shows a failure toast when
 * PaymentService.purchase returns false.
 */
package com.dalvinor.dolly.ui.activity

import app.chat.CustomerManager
import app.payment.PaymentService
import app.pay.RechargeRequest
import com.dalvinor.dolly.model.Product
import com.dolly.ai.R
import kotlinx.coroutines.CoroutineScope

class RechargeProductCoroutine(
    private val activity: RechargeActivity,
    private val product: Product
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // With no current customer the coroutine ends quietly, with no purchase and no toast. The
        // request carries the customer id as a string and the price as a Float.
        val customer = CustomerManager.getCustomer() ?: return Unit
        val rq = RechargeRequest(customer.id.toString(), product.price.toFloat())

        val result = PaymentService.purchase(activity, product.appleId, rq, null)
        if (!result) {
            activity.showToast(activity.getString(R.string.product_get_fail))
        }

        return Unit
    }
}
