/*
 * Pages through the roles of the author given by userId with Paging 3, asking the API for 10 roles
 * per request. The same responses also carry the author's profile. Every fetched page writes that
 * profile into userInfo, so the profile shows up once the first page has loaded.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.api.BotApiClient
import app.base.BasePagingSource
import app.base.UiStateViewModel
import app.util2.createLazy
import com.dalvinor.dolly.model.AuthorRole
import com.dalvinor.dolly.model.AuthorUserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class AuthorViewModel(val userId: Int) : UiStateViewModel() {
    /**
     * cachedIn keeps the loaded pages for the life of viewModelScope, so new collectors reuse them
     * instead of reloading.
     */
    val pagingData: Flow<PagingData<AuthorRole>> by createLazy {
        Pager(
            PagingConfig(
                pageSize = 10,
                prefetchDistance = 1,
                enablePlaceholders = false,
                initialLoadSize = 10
            )
        ) { RolePagingSource() }
            .flow
            .cachedIn(viewModelScope)
    }

    val userInfo: MutableStateFlow<AuthorUserInfo?> = MutableStateFlow(null)

    /**
     * An inner class, so it reads userId and writes userInfo of the enclosing view model.
     */
    inner class RolePagingSource : BasePagingSource<AuthorRole>() {
        override suspend fun fetchPage(page: Int, pageSize: Int): List<AuthorRole> {
            val params = mapOf(
                "user_id" to userId,
                "page" to page,
                "size" to pageSize
            )
            val response = BotApiClient.api.getAuthorPage(params)
            val authorPage = response.data
            // This runs even when data is null, which sets userInfo back to null.
            userInfo.value = authorPage?.userInfo
            // Returns an empty list when the response has no data or no roles.
            return authorPage?.roles ?: emptyList()
        }
    }
}
