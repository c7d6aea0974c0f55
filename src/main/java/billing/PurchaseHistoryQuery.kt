package billing

import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.queryPurchaseHistory
import common.Result

/**
 * Queries the purchase history for each of [productTypes] in turn and returns
 * the combined list of [PurchaseHistoryRecord] objects.
 *
 * @return [Result.Success] with the collected history records or [Result.ResultFailure] with the first billing error.
 */
internal suspend fun BillingWrapper.queryPurchaseHistory(
    productTypes: List<String>,
): Result<List<com.android.billingclient.api.PurchaseHistoryRecord>> {
    val allRecords = mutableListOf<com.android.billingclient.api.PurchaseHistoryRecord>()
    for (productType in productTypes) {
        val params = QueryPurchaseHistoryParams.newBuilder().setProductType(productType).build()
        val result = billingClient.queryPurchaseHistory(params)
        if (!result.billingResult.isSuccess()) {
            return Result.ResultFailure(result.billingResult)
        }
        allRecords.addAll(result.purchaseHistoryRecordList ?: emptyList())
    }
    return Result.Success(allRecords)
}
