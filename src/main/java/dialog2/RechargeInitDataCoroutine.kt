/*
 * Waits 500 ms, then loads products on the IO dispatcher and shows the normal ones in the adapter.
 */
package dialog2

import app.api.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun RechargeDialog.rechargeInitData() {
    delay(500)
    val products = withContext(Dispatchers.IO) {
        ApiClient.service.getProducts().data
    }
    // A null data field leaves the adapter's current list unchanged.
    products?.let {
        adapter.submitList2(it.normalProducts)
    }
}
