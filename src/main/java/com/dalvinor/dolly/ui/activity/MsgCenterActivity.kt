package com.dalvinor.dolly.ui.activity

import app.ui.adapter.MsgCenterAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.api.ApiClient
import app.base.BaseActivity
import app.base.BasePagingSource
import app.base.launchLoading
import app.ui.callbacks.ClearAllCoroutine
import app.ext.fitStatusBar
import com.dalvinor.dolly.databinding.ActivityMsgCenterBinding
import com.dalvinor.dolly.model.MsgCenter
import com.dolly.ai.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import app.ext.onClick
import dialog2.showCommonDialog

/**
 * The activity is both the pages-updated callback (() -> Unit) and the load-state listener
 * ((CombinedLoadStates) -> Unit), so this is passed to both adapter listeners.
 */
class MsgCenterActivity :
    BaseActivity<ActivityMsgCenterBinding>(), () -> Unit,
    (CombinedLoadStates) -> Unit {

    val adapter get() = adapterLazy.value
    val adapterLazy = lazy(AdapterFactory)

    var page = 1

    /**
     * initialLoadSize equals pageSize, so the first load is one ordinary page of 20, and
     * prefetchDistance 1 asks for the next page only when the last item is near.
     */
    val pagingFlowLazy = lazy {
        Pager(
            PagingConfig(
                pageSize = 20,
                prefetchDistance = 1,
                enablePlaceholders = false,
                initialLoadSize = 20
            )
        ) { MsgCenterPagingSource() }.flow
    }

    /**
     * A failed refresh may not produce a pages update, so the refresh spinner is stopped here as
     * well.
     */
    override fun invoke(loadStates: CombinedLoadStates) {
        val refresh = loadStates.refresh
        if (refresh is LoadState.Error) {
            binding.refresh.isRefreshing = false
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.backLayout.fitStatusBar()
        binding.icBack.onClick {
            goBack()
        }
        binding.stateLayout.setLoadState(adapter)
        adapter.addLoadStateListener(this)
        binding.stateLayout.setBuilder {

            emptyText = getString(R.string.role_empty)

            emptyClick = MsgCenterRefreshAction(this@MsgCenterActivity)

            errorClick = RefreshMsgCenterAction(this@MsgCenterActivity)
        }

        binding.refresh.setColorSchemeColors(Color.parseColor("#FFDF59BD"))
        binding.refresh.setOnRefreshListener {
            invoke()
        }
        adapter.addOnPagesUpdatedListener(this)
        binding.list.clipToPadding = false
        binding.list.adapter = adapter.withLoadFooter()
        // collectLatest cancels an unfinished submitData when a newer PagingData is emitted.
        lifecycleScope.launchWhenResumed {
            pagingFlowLazy.value.collectLatest {
                adapter.submitData(it)
            }
        }
        adapter.onItemClick5 = {
            showCommonDialog(DeleteMsgConfirmDialogConfig(this@MsgCenterActivity, it))
        }
        binding.clearUnread.onClick {
            launchLoading(lifecycleScope, ClearAllCoroutine(this@MsgCenterActivity))
        }
    }

    override fun onResume() {
        super.onResume()
        loadUnreadCount()
        // Reloads the list on every resume, on top of the collection started in initViews.
        adapter.refresh()
    }

    fun loadUnreadCount() {
        lifecycleScope.launch {
            val unreadData = ApiClient.service.getUnreadCount()
            // A missing data map or key counts as zero unread, which hides the button.
            val unread = unreadData.data?.get("unread_num") ?: 0
            binding.clearUnread.text = unread.toString()
            binding.clearUnread.visibility = if (unread > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Runs after each pages update and on pull-to-refresh; the list jumps to the top only when the
     * last fetched page was page 1.
     */
    override fun invoke() {
        binding.refresh.isRefreshing = false
        if (page == 1) {
            binding.list.scrollToPosition(0)
        }
    }

    object AdapterFactory : () -> MsgCenterAdapter {
        override fun invoke() = MsgCenterAdapter()
    }

    inner class MsgCenterPagingSource : BasePagingSource<MsgCenter>() {
        override suspend fun fetchPage(page: Int, size: Int): List<MsgCenter> {
            return withContext(Dispatchers.IO) {
                // Records the most recently requested page so invoke() can tell a first-page load.
                this@MsgCenterActivity.page = page
                ApiClient.service.getMsgList(mapOf("page" to page, "size" to size)).data?.list
                    ?: listOf()
            }
        }
    }

    companion object {
        const val ZERO = 0
    }
}
