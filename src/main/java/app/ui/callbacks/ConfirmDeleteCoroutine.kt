/*
 * Sends the delete-account request on the IO dispatcher and reports the outcome with a toast, also
 * running SignInRedirect on success.
 */
package app.ui.callbacks

import app.api.ApiClient
import app.base.SignInRedirect
import com.dalvinor.dolly.retrofit.CommonResponse
import com.dalvinor.dolly.ui.activity.SettingsActivity
import com.dolly.ai.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConfirmDeleteCoroutine(
    val activity: SettingsActivity
) {
    suspend fun run() {
        // coroutineScope returns the request's value only after the delay child also finishes; if
        // deleteAccount throws, the delay is cancelled and the exception leaves run.
        val response: CommonResponse<Any> = coroutineScope {
            // keeps the scope open for at least 500 ms
            launch { delay(500L) }
            withContext(Dispatchers.IO) { ApiClient.service.deleteAccount() }
        }

        // Only code 1 counts as success; every other code shows the poor-network toast.
        if (response.code == 1) {
            activity.showToast(activity.getString(R.string.account_removal_requested))
            // The deleted account's screens close and sign-in comes back.
            SignInRedirect(activity).invoke()
        } else {
            activity.showToast(activity.getString(R.string.network_poor_try_again))
        }
    }
}
