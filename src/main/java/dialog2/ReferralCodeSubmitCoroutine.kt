/*
 * Submits a referral code and, on success, updates the stored point balance, reloads share data,
 * notifies TasksActivity hosts and closes the dialog.
 */
package dialog2

import app.api.ApiClient
import app.base.showMessageRes
import app.chat.CustomerManager
import app.store.AppStore
import com.dalvinor.dolly.ui.activity.TasksActivity
import com.dolly.ai.R

suspend fun ReferralDialog.submitReferralCode(code: String) {
    val response = ApiClient.service.bindInviteCode(
        mapOf("code" to code)
    )
    // Only code 1 binds the code; a refused one keeps the dialog open for another try.
    if (response.code != 1) return showMessageRes(R.string.invite_code_failure)

    // The new balance falls back from the response's surplus to the cached customer's point, and
    // then to 0.
    val point = response.data?.surplus
        ?: CustomerManager.getCustomer()?.point
        ?: 0

    AppStore.customer = AppStore.customer?.copy(point = point)

    CustomerManager.initShareData()

    if (activity is TasksActivity) {
        onSuccess?.invoke()
    }

    runCatching {
        dismissAllowingStateLoss()
    }
}
