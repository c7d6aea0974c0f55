/*
 * Suspends until the LoginViewModel's emailJob finishes, and returns at once when there is no job.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class EmailLoginWaitCoroutine(private val viewModel: LoginViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.emailJob?.join()
    }
}
