/*
 * Sends the password-change form on the IO dispatcher and maps the server's result code to one of
 * three outcomes: success, an old-password error, or a generic failure toast.
 */
package app.ui.callbacks

import com.dalvinor.dolly.databinding.ActivityPasswordBinding
import com.dalvinor.dolly.ui.activity.PasswordActivity
import com.dolly.ai.R
import app.api.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun passwordSubmitCoroutine(activity: PasswordActivity) {
    delay(500)
    val res = withContext(Dispatchers.IO) {
        activity.binding.run {
            // The three fields are sent exactly as typed, with check_same fixed at 1. This code
            // does not check locally that the two new entries match.
            ApiClient.service.changePassword(
                mapOf(
                    "old_pd" to oldPassword.text.toString(),
                    "new_pd_1" to newPassword.text.toString(),
                    "new_pd_2" to confirmPassword.text.toString(),
                    "check_same" to 1
                )
            )
        }
    }
    when (res.code) {
        1 -> {
            activity.showToast(activity.getString(R.string.password_change_success))
            activity.finish()
        }

        -61005 -> {
            // For -61005 only the old-password field is flagged and the activity stays open. Every
            // code other than 1 and -61005 shows the poor-network toast.
            PasswordActivity.setOldPasswordError(activity, true)
        }

        else -> {
            activity.showToast(activity.getString(R.string.network_poor_try_again))
        }
    }
}
