/*
 * Refreshes the square tabs by loading role classes for types 0 and 1 inside doContinuous. The
 * list, or an empty one, is emitted to results.
 */
package app.viewmodel

import app.api.BotApiClient
import app.base.doContinuous

class SquareRefreshLambda(
    private val viewModel: SquareViewModel
) {
    /**
     * Extracted suspend lambda invocation from refresh.
     */
    suspend fun invoke() {
        doContinuous {
            val data = BotApiClient.api.getRoleClasses(mapOf("r_type" to listOf(0, 1)))
            val tabs = data.data?:emptyList()
            viewModel.results.emit(tabs)
        }
        // Emitted only after doContinuous returns.
        viewModel.events3.emit(true)
    }
}
