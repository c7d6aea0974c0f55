/*
 * Builds a paged search stream from the view model's SearchPagingSource and copies each PagingData
 * into its pagingData.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

class SearchResultsLoader(private val viewModel: FindHistoryViewModel) {
    suspend fun loadSearchResults() {
        val pagingFlow = Pager(
            config = PagingConfig(
                pageSize = 20,
                prefetchDistance = 1,
                enablePlaceholders = false,
                initialLoadSize = 20
            ),
            pagingSourceFactory = { viewModel.SearchPagingSource() }
        ).flow.cachedIn(viewModel.viewModelScope)

        // The paging flow never completes by itself, so this call suspends until the calling
        // coroutine is cancelled.
        pagingFlow.collect { pagingData ->
            viewModel.pagingData.value = pagingData
        }
    }
}
