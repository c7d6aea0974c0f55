package app.ui.callbacks

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.api.ApiClient
import app.base.launchLoading
import app.ext.click
import com.dalvinor.dolly.ui.activity.RechargeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches products off the main thread and fills the recharge screen with the result.
 */
suspend fun RechargeActivity.rechargeInitCoroutine() {
    val data = withContext(Dispatchers.IO) { ApiClient.service.getProducts().data }
    // Hides the first-product block both when the response has no data and when data has no first
    // product.
    binding.firstLayout.isVisible = data?.firstProduct != null
    data?.let {
        data.firstProduct?.apply product@{
            binding.apply {
                firstPoint.text = point.toString()
                // The first "$" is literal, so a price of 4.99 is shown as "$4.99".
                firstPrice.text = "$$price"
                firstBuy.click {
                    // this@product pins the purchase to the first product captured here, not to
                    // the binding receiver.
                    launchLoading(lifecycleScope) { purchaseProduct(this@product) }
                }
            }
        }
        // The normal product list is only submitted when data is non-null, so a null response
        // leaves the adapter unchanged.
        productAdapter.submitList2(data.normalProducts)
    }
}
