package app.purchase

import app.pay.RechargeRequest
import com.android.billingclient.api.Purchase

/** Receives each product the store reports as bought, with the request it was bought for. */
interface PurchaseListener {
    suspend fun onProductPurchase(purchase: Purchase, req: RechargeRequest)
}
