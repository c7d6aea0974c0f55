package app.viewmodel

import app.api.BotApiClient
import com.dalvinor.dolly.model.SignInParams
import kotlinx.coroutines.CoroutineScope

class EmailLoginCoroutine2(
    private val email: String,
    private val password: String,
    private val viewModel: LoginViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val params = SignInParams(third_platform = "email", email = email, password = password)
        val api = BotApiClient.api
        val response = api.login(params)
        // A missing data map or token still reaches loginSuccess, as an empty string.
        val tokenValue = response.data?.get("token")?.toString() ?: ""
        viewModel.loginSuccess(tokenValue)
    }
}
