package app.base

import androidx.paging.PagingSource
import androidx.paging.PagingState

abstract class BasePagingSource<T : Any> : PagingSource<Int, T>() {

    override val keyReuseSupported: Boolean = true

    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        // Refresh always restarts from page 1 and ignores the current scroll anchor.
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        return loadPage(params)
    }

    private suspend fun loadPage(params: LoadParams<Int>): LoadResult<Int, T> {
        // The first load has no key, so paging starts at page 1.
        // Keys hold the 1-based position of the first item to load, so page sizes may differ.
        val key = params.key ?: 1
        val loadSize = params.loadSize
        val page = (key - 1) / loadSize + 1

        return runCatching {
            val list = fetchPage(page, loadSize)

            // Short page ends paging: loadSize 20 and 12 items gives nextKey null. prevKey stays
            // null, so only appends happen.
            LoadResult.Page(
                data = list,
                prevKey = null,
                nextKey = if (list.isEmpty() || list.size < loadSize) null else key + loadSize
            )
        }.getOrElse { error ->
            LoadResult.Error(error)
        }
    }

    abstract suspend fun fetchPage(page: Int, size: Int): List<T>
}
