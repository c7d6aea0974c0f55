/*
 * Turns the billing client's connection callbacks into a single resume of a suspended coroutine.
 * The result is a real setup result, or a synthetic SERVICE_DISCONNECTED result if the connection
 * drops.
 */
package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import app.logging.Logger
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.isActive
import kotlin.coroutines.resume

class BillingStateListener(val continuation: CancellableContinuation<BillingResult>) : BillingClientStateListener {
	override fun onBillingServiceDisconnected() {
		Logger.log("onBillingServiceDisconnected - ${Thread.currentThread().name}")
		// If the coroutine was already resumed or cancelled, the callback is only logged and
		// otherwise ignored.
		if (!continuation.isActive || !continuation.context.isActive) return
		// runCatching swallows the exception that a second resume would throw if both callbacks
		// arrive.
		Result.runCatching {
			continuation.resume(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED).build())
		}
	}

	override fun onBillingSetupFinished(billingResult: BillingResult) {
		Logger.log("onBillingSetupFinished code:${billingResult.responseCode} ; msg:${billingResult.debugMessage} - ${Thread.currentThread().name}")
		if (!continuation.isActive || !continuation.context.isActive) return
		Result.runCatching {
			continuation.resume(billingResult)
		}
	}
}
