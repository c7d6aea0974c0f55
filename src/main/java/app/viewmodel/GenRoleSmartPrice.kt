/*
 * Fetches the role-info cost inside doContinuous and writes it to selectedIndex, falling back to 0
 * when the data or cost is missing.
 */
package app.viewmodel

import app.api.BotApiClient
import app.base.doContinuous

suspend fun GenRoleViewModel.loadSmartPrice() {
    doContinuous({
        val result = BotApiClient.api.getAiRoleInfoCost()
        val smartPrice = result.data?.cost ?: 0
        selectedIndex.value = smartPrice
    })
}
