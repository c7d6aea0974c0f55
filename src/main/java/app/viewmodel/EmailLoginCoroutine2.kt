package app.viewmodel

import app.api.BotApiClient
import com.dalvinor.dolly.model.SignInParams

class EmailLoginCoroutine2(
    private val email: String,
    private val password: String,
    private val viewModel: LoginViewModel
) {
    suspend operator fun invoke() {
        val params = SignInParams(thirdPlatform = "email", email = email, password = password)
        val api = BotApiClient.api
        val response = api.login(params)
        // A missing data map or token still reaches loginSuccess, as an empty string.
        val tokenValue = response.data?.get("token")?.toString() ?: ""
        viewModel.loginSuccess(tokenValue)
    }
}
