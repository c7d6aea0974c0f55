package app.viewmodel

internal class EmailLoginCoroutine(private val viewModel: LoginViewModel) {
    internal suspend fun invoke() {
        // Suspends until the current login job finishes, and returns at once when there is none.
        viewModel.loginJob?.join()
    }
}
