/*
 * Loads the user's collected messages and a group role list page by page, copying the fetched
 * items into the local profile cache. Each source first stores the requested page number in
 * currentPage and sends it to events, then fetches the page, then writes its items to the cache.
 * Two pagers create these sources, and cachedIn keeps their loaded pages in viewModelScope so that
 * later collectors reuse them.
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
import com.dalvinor.dolly.database.cache.profile.ProfileDatabase
import com.dalvinor.dolly.database.cache.profile.ProfileManager
import com.dalvinor.dolly.model.GroupHistory
import com.dalvinor.dolly.model.MainMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CollectViewModel : UiStateViewModel() {

    // 用户收藏
    inner class CollectPagingSource : BasePagingSource<MainMessage>() {
        override suspend fun fetchPage(
            page: Int,
            pageSize: Int
        ): List<MainMessage> {
            this@CollectViewModel.currentPage = page
            events.tryEmit(page)
            // A null data field counts as an empty page; request errors are not caught here.
            return (BotApiClient.api.getMyCollectList(
                mapOf(
                    "page" to page,
                    "size" to pageSize
                )
            ).data ?: emptyList())
                .also {
                    // Each item's cache write runs one after another on Dispatchers.IO, so the
                    // page is returned only after every write for it has finished.
                    it.forEach { p ->
                        withContext(Dispatchers.IO) {
                            // Store the profile when it is not cached yet, otherwise refresh the cached entry
                            if (!ProfileManager.contains(p.messageId)) {
                                ProfileDatabase.profileDao.insertProfile(p.toCacheProfile())
                            } else {
                                // A message that is already cached is updated in place rather than
                                // inserted a second time.
                                ProfileManager.updateProfile(p.messageId, ProfileUpdater(p, 0))
                            }
                        }
                    }
                }
        }
    }

    // 群用户收藏
    inner class GroupCollectSource : BasePagingSource<GroupHistory>() {
        override suspend fun fetchPage(
            page: Int,
            pageSize: Int
        ): List<GroupHistory> {
            this@CollectViewModel.currentPage = page
            events.emit(page)
            // A failed request or cache write is logged and then passed on as an error.
            return runCatching {
                (GroupRoleApiClient.api.getRoleGroupList(
                    mapOf(
                        "page" to page,
                        "size" to pageSize
                    )
                ).data ?: emptyList())
                    .also {
                        it.forEach { p ->
                            p.cacheProfile()
                        }
                    }
            }.onFailure {
                // The stack trace is printed before getOrThrow rethrows the same error to the
                // paging source.
                it.printStackTrace()
            }.getOrThrow()
        }
    }


    // 用户收藏
    val collectPages by createLazy {
        // The first load asks for 20 items, as every later page does. With placeholders off, the
        // list holds only items that have loaded.
        Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
                initialLoadSize = 20
            ),
            pagingSourceFactory = {
                CollectPagingSource()
            }
        )
            .flow
            .cachedIn(viewModelScope)
    }

    // 群收藏
    val groupPages by createLazy {
        // Group pages hold 10 items each, and the first load is the same size.
        Pager(
            config = PagingConfig(
                pageSize = 10,
                initialLoadSize = 10
            ),
            pagingSourceFactory = {
                GroupCollectSource()
            }
        )
            .flow
            .cachedIn(viewModelScope)
    }


}
