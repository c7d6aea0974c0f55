/*
 * Forwards the detail view model's botId to the collect use case.
 */
package app.viewmodel

import usecase.collectUseCase

class DetailCollector(val detailViewModel: DetailViewModel) {
    suspend fun collect() {
        collectUseCase(detailViewModel.botId)
    }
}
