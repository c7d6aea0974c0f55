/*
 * Exposes two lazily built paging flows over remote lists, one of roles from getMyBots and one of
 * role groups from getMyRoleGroups, both filtered by the constructor's status and isPrivate. Each
 * Pager asks its factory for a new inner paging source whenever it needs one. Before fetching,
 * each source emits the requested page number to events, then reads its list out of the response's
 * data map by key. A third, private pager reads cards from the local database through
 * GenerateCardsLoader.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.api.BotApiClient
import app.api.GroupRoleApiClient
import app.base.BasePagingSource
import app.base.UiStateViewModel
import app.util2.createLazy
import com.dalvinor.dolly.model.GenerateItem
import com.dalvinor.dolly.model.RemoteGroup

class GeneratesViewModel(val isPrivate: Boolean, val status: Int?): UiStateViewModel() {

    /**
     * cachedIn(viewModelScope) keeps loaded pages shared across collectors until the view model's
     * scope is cancelled.
     */
    val roleFlow by createLazy {
        Pager(
            config = PagingConfig(10, enablePlaceholders = false, initialLoadSize = 10),
            pagingSourceFactory = RolePagingSourceFactory(this),
        ).flow.cachedIn(viewModelScope)
    }

    inner class RolePagingSource(): BasePagingSource<GenerateItem>() {
        override suspend fun fetchPage(page: Int, size: Int): List<GenerateItem> {
            events.emit(page)
            // Privacy is sent as 2 when isPrivate is true and 1 otherwise; status is passed
            // through as given, including null.
            val params = mapOf("page" to page, "size" to size, "status" to status, "privacy" to if(isPrivate) 2 else 1) as Map<String, Int>
            // A null data map, or one without a role_list key, yields an empty page instead of
            // failing.
            val data = BotApiClient.api.getMyBots(params).data as Map<String, Any>?
            val list = data?.getOrDefault("role_list", emptyList<GenerateItem>()) as List<GenerateItem>?
            return (list ?: emptyList()).toMutableList()
        }
    }

    /**
     * Holds the view model so each invoke builds a fresh inner source bound to its isPrivate and
     * status, since a paging source cannot be reused after it is invalidated.
     */
    private class RolePagingSourceFactory(private val viewModel: GeneratesViewModel): () -> BasePagingSource<GenerateItem> {
        override fun invoke() = viewModel.RolePagingSource()
    }

    val groupRoleFlow by createLazy {
        Pager(
            config = PagingConfig(10, enablePlaceholders = false, initialLoadSize = 10),
            pagingSourceFactory = GroupRolePagingSourceFactory(this),
        ).flow.cachedIn(viewModelScope)
    }

    inner class GroupRolePagingSource(): BasePagingSource<RemoteGroup>() {
        override suspend fun fetchPage(page: Int, size: Int): List<RemoteGroup> {
            events.emit(page)
            // Uses the same query parameters as the role source, but the list is read from
            // role_group_list.
            val params = mapOf("page" to page, "size" to size, "status" to status, "privacy" to if(isPrivate) 2 else 1) as Map<String, Any>
            val data = GroupRoleApiClient.api.getMyRoleGroups(params).data as Map<String, Any>?
            val list = data?.getOrDefault("role_group_list", emptyList<RemoteGroup>()) as List<RemoteGroup>?
            return list ?: emptyList()
        }
    }

    class GroupRolePagingSourceFactory(val viewModel: GeneratesViewModel): () -> BasePagingSource<RemoteGroup> {
        override fun invoke() = viewModel.GroupRolePagingSource()
    }

    /**
     * Page size 20 with the default placeholder setting, in contrast to the two remote pagers.
     */
    private val cardFlow = createLazy {
        Pager(
            config = PagingConfig(20),
            pagingSourceFactory = GenerateCardsLoader,
        ).flow.cachedIn(viewModelScope)
    }

}
