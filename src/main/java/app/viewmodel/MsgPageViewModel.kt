/*
 * Exposes two paged streams, one of direct chats and one of group chat histories. Each is built
 * lazily from a Pager and cached in viewModelScope, so re-collection reuses loaded pages while the
 * view model lives. Each page fetch records and emits the page number, requests that page from its
 * API and caches profile data before returning. A null response gives an empty page.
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
import com.dalvinor.dolly.database.cache.profile.ProfileDatabase
import com.dalvinor.dolly.database.cache.profile.ProfileManager
import com.dalvinor.dolly.model.GroupHistory
import com.dalvinor.dolly.model.MainMessage
import kotlinx.coroutines.flow.MutableSharedFlow

class MsgPageViewModel : UiStateViewModel() {
    init {
        // Created on construction; the flow is not kept
        MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    }

    /**
     * initialLoadSize equals pageSize, so the first load fetches one page of 20 instead of the
     * library's default of three pages.
     */
    val messageFlow by lazy {
        Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
                initialLoadSize = 20
            ),
            pagingSourceFactory = { MessagePagingSource() }
        )
        .flow
        .cachedIn(viewModelScope)
    }

    val groupMessageFlow by lazy {
        Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
                initialLoadSize = 20
            ),
            pagingSourceFactory = { GroupMessagePagingSource() }
        )
        .flow
        .cachedIn(viewModelScope)
    }

    inner class MessagePagingSource : BasePagingSource<MainMessage>() {
        override suspend fun fetchPage(page: Int, size: Int): List<MainMessage> {
            // The page is recorded and emitted before the network call, so listeners see it even
            // when the request then fails.
            currentPage = page
            events.emit(page)
            return BotApiClient.api.getChattingList(mapOf("page" to page, "size" to size)).data
                ?.onEach { message ->
                    if (!ProfileManager.contains(message.messageId)) {
                        ProfileDatabase.profileDao.insertProfile(message.toCacheProfile())
                        return@onEach
                    }
                    ProfileManager.updateProfile(message.messageId, ProfileUpdater(message, 1))
                }
                ?: emptyList()
        }
    }

    inner class GroupMessagePagingSource : BasePagingSource<GroupHistory>() {
        override suspend fun fetchPage(page: Int, size: Int): List<GroupHistory> {
            currentPage = page
            events.emit(page)
            // onEach returns the same list, so caching each history's profile happens as a side
            // effect and the page comes back unchanged.
            return GroupRoleApiClient.api.getGroupChattingList(mapOf("page" to page, "size" to size)).data
                ?.onEach { history -> history.cacheProfile() }
                ?: emptyList()
        }
    }
}
