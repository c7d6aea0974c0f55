/*
 * Sends the email and password from EmailDialog to bindAccount on the IO dispatcher after a
 * half-second delay; code 1 shows success, refreshes the user and dismisses, while any other code
 * shows a retry message.
 */
package dialog2

import app.api.ApiClient
import app.base.showMessage
import app.chat.CustomerManager
import com.dolly.ai.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun EmailDialog.bindEmail() {
    delay(500)
    val result = withContext(Dispatchers.IO) {
        ApiClient.service.bindAccount(mapOf(
            "platform" to "visitor",
            "email" to binding.email.text.toString(),
            "pwd" to binding.password.text.toString()
        )).code
    }
    when(result) {
        1 -> { showMessage(getString(R.string.binding_success)); CustomerManager.refreshUser(); dismissAllowingStateLoss()}
        else -> showMessage(getString(R.string.network_poor_try_again))
    }
}
