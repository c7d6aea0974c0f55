package app.viewmodel

import androidx.core.content.edit
import androidx.paging.PagingData
import app.api.GroupRoleApiClient
import app.base.BasePagingSource
import app.base.UiStateViewModel
import app.store.AppStore
import com.dalvinor.dolly.model.Role
import json.Json
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The search screen's state: the keyword searched (bot/search), its result pages, the hot list
 * (bot/hot_list) and the saved history of typed terms.
 */
class FindHistoryViewModel : UiStateViewModel() {
    var keyword = ""

    val pagingData = MutableStateFlow<PagingData<Role>>(PagingData.empty())

    inner class SearchPagingSource : BasePagingSource<Role>() {
        override suspend fun fetchPage(page: Int, size: Int): List<Role> {
            currentPage = page
            return GroupRoleApiClient.api.searchBots(
                mapOf("keyword" to keyword, "page" to page, "size" to size)
            ).data?.get("list") ?: emptyList()
        }
    }

    suspend fun loadResults() = SearchResultsLoader(this).loadSearchResults()

    suspend fun loadHotList(): List<String> = HotListLoader().getHotList().map { it.toString() }

    /** Replaces the history and keeps it in the prefs under "find_his", where AppStore reads it. */
    fun saveHistory(list: List<String>) {
        AppStore.findHistory = list
        AppStore.prefs.edit { putString("find_his", Json.instance().adapter(List::class.java).toJson(list)) }
    }
}
