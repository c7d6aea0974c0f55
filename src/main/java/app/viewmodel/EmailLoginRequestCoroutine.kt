/*
 * Sends the email and password to the login API and hands the returned token to
 * LoginViewModel.loginSuccess, or shows a poor-network message when none comes back.
 */
package app.viewmodel

import app.api.BotApiClient
import app.base.showMessageRes
import com.dalvinor.dolly.model.SignInParams
import com.dolly.ai.R
import kotlinx.coroutines.CoroutineScope

class EmailLoginRequestCoroutine(
    private val email: String,
    private val password: String,
    private val viewModel: LoginViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val params = SignInParams(third_platform = "email", email = email, password = password)
        val api = BotApiClient.api
        val response = api.login(params)
        // A missing data map or a missing token key yields the empty string, the same as an empty
        // token.
        val tokenValue = response.data?.get("token")?.toString() ?: ""
        if (tokenValue.isEmpty()) {
            showMessageRes(R.string.network_poor_try_again)
        } else {
            viewModel.loginSuccess(tokenValue)
        }
    }
}
