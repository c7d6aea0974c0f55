/*
 * Exposes a paged list of roles for one role id, loaded 20 at a time by an inner paging source and
 * cached in viewModelScope. Each fetch records its page number and emits it on events. It then
 * syncs every returned role into the local profile cache before handing the list to paging.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.api.BotApiClient
import app.base.BasePagingSource
import app.base.UiStateViewModel
import com.dalvinor.dolly.database.cache.profile.ProfileDatabase
import com.dalvinor.dolly.database.cache.profile.ProfileManager
import com.dalvinor.dolly.model.Role
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SquareChildViewModel(private val roleId: Int? = null) : UiStateViewModel() {

    val pagingFlow by lazy {
        // The initial load and each later page both request 20 items. With prefetchDistance 1, the
        // next load starts only when the last loaded item is reached.
        Pager(config = PagingConfig(pageSize = 20, prefetchDistance = 1, enablePlaceholders = false, initialLoadSize = 20)) {
            SquarePagingSource()
        }.flow.cachedIn(viewModelScope)
    }

    inner class SquarePagingSource : BasePagingSource<Role>() {
        override suspend fun fetchPage(page: Int, size: Int): List<Role> {
            return withContext(Dispatchers.IO) {
                currentPage = page
                events.emit(page)
                // A null roleId is sent as 0, and need_mix and condition are fixed for every page.
                val result = BotApiClient.api.getClassBotList(mapOf("need_mix" to 1, "r_id" to (roleId ?: 0), "page" to page, "size" to size, "condition" to 0))
                val data = result.data
                // A null data map or a missing "list" key yields an empty page.
                val list = data?.getOrDefault("list", listOf()) ?: listOf()
                // Roles not yet in ProfileManager are inserted as cached profiles, and known ones
                // are updated through RoleProfileUpdater.
                for (role in list) {
                    if (!ProfileManager.contains(role.id)) {
                        ProfileDatabase.profileDao.insertProfile(role.toCacheProfile())
                    } else {
                        ProfileManager.updateProfile(role.id, RoleProfileUpdater(role))
                    }
                }
                list
            }
        }
    }

}
