package app.payment

import android.app.Activity
import android.content.Context
import app.pay.RechargeRequest
import app.purchase.PurchaseListener
import billing.BillingStateListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The app's billing wrapper over Google Play Billing. [purchase] suspends until the store's
 * purchase flow ends; each product bought is handed to the listener (which verifies it with the
 * server) and then consumed, so it can be bought again. Where there is no store the client cannot
 * connect and [purchase] answers false: nothing was paid.
 */
object PaymentService {
    private lateinit var listener: PurchaseListener
    private lateinit var billingClient: BillingClient

    // The purchase flow waiting for the store's answer; the store runs one flow at a time.
    private var pendingFlow: CancellableContinuation<List<Purchase>?>? = null

    fun init(context: Context, listener: PurchaseListener) {
        this.listener = listener
        billingClient = BillingClient.newBuilder(context)
            .setListener { result, purchases ->
                val flow = pendingFlow ?: return@setListener
                pendingFlow = null
                // A cancelled or failed flow answers null: nothing was bought.
                if (flow.isActive) {
                    flow.resume(if (result.responseCode == BillingClient.BillingResponseCode.OK) purchases else null)
                }
            }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
    }

    /**
     * Buys [productId] for [request] and answers whether it was paid. The purchase goes to
     * [reportReceipt] when given, else to the listener given to [init].
     */
    suspend fun purchase(
        activity: Activity,
        productId: String,
        request: RechargeRequest,
        reportReceipt: PurchaseListener?,
    ): Boolean {
        request.skuId = productId
        if (!billingClient.isReady) {
            val setup = suspendCancellableCoroutine { billingClient.startConnection(BillingStateListener(it)) }
            if (setup.responseCode != BillingClient.BillingResponseCode.OK) return false
        }
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId)
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        val details = billingClient.queryProductDetails(
            QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        ).productDetailsList?.firstOrNull() ?: return false
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build())
            )
            .setObfuscatedAccountId(request.customerId)
            .build()
        val purchases = suspendCancellableCoroutine { flow ->
            pendingFlow = flow
            if (billingClient.launchBillingFlow(activity, params).responseCode != BillingClient.BillingResponseCode.OK) {
                pendingFlow = null
                flow.resume(null)
            }
        }
        // A pending purchase (paid later, e.g. in cash) is not paid yet.
        val bought = purchases.orEmpty().filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        for (purchase in bought) {
            (reportReceipt ?: listener).onProductPurchase(purchase, request)
            billingClient.consumePurchase(ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build())
        }
        return bought.isNotEmpty()
    }
}
