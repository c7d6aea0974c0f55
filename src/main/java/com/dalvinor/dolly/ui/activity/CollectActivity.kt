/*
 * Displays paged data from the view model's collectPages flow in a list with pull-to-refresh, a
 * load-state layout and a load footer. The activity itself serves as both listener types the
 * adapter accepts: the one-argument invoke receives load states and the no-argument invoke runs
 * after pages update, and both stop the refresh spinner. initViews registers those listeners and
 * starts collection, onDestroy unregisters them, and onResume reloads the data every time the
 * screen comes back.
 */
package com.dalvinor.dolly.ui.activity

import app.ui.adapter.MessageAdapter2
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import animation.listener.ListItemAnimator
import app.base.BaseActivity
import com.dalvinor.dolly.databinding.ActivityCollectBinding
import com.dolly.ai.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.util2.createLazy
import app.viewmodel.CollectViewModel
import app.ext.fitStatusBar

class CollectActivity : BaseActivity<ActivityCollectBinding>(), (CombinedLoadStates) -> Unit,
    () -> Unit {
    val viewModel by viewModels<CollectViewModel>()
    /**
     * The message click handler is given both the activity and this adapter, so it is built inside
     * apply once the adapter exists.
     */
    val adapter by createLazy {
        MessageAdapter2().apply {
            onItemClick = CollectItemClickHandler(this@CollectActivity)
            onMessageClick = CollectMessageClickHandler(this@CollectActivity, this)
        }
    }

    // Load state listener: stops the refresh indicator when a refresh fails
    override fun invoke(state: CombinedLoadStates) {
        val refresh = state.refresh
        when (refresh) {
            is LoadState.Loading -> {}
            is LoadState.NotLoading -> {}
            is LoadState.Error -> {
                binding.refresh.isRefreshing = false
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.title.fitStatusBar()
        binding.list.adapter = adapter
        binding.list.itemAnimator = ListItemAnimator()
        binding.loadLayout.setLoadState(adapter)
        binding.loadLayout.setBuilder {
            emptyText = getString(R.string.collect_empty)
            emptyClick = CollectOpenMainAction(this@CollectActivity)
            emptyButtonText = getString(R.string.get_started)
            errorClick = CollectRefreshAction(this@CollectActivity)
        }
        binding.refresh.setColorSchemeColors(Color.parseColor("#FFDF59BD"))
        binding.refresh.setOnRefreshListener {
            adapter.refresh()
        }
        // The adapter returned by withLoadFooter replaces the one set earlier and is what the list
        // finally shows.
        binding.list.adapter = adapter.withLoadFooter()
        adapter.addOnPagesUpdatedListener(this)
        adapter.addLoadStateListener(this)
        lifecycleScope.launch {
            // collectLatest cancels the previous submission when a new PagingData arrives, so only
            // the newest one is shown.
            viewModel.collectPages.collectLatest {
                adapter.submitData(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter.removeOnPagesUpdatedListener(this)
        adapter.removeLoadStateListener(this)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // This reads back the widget state that onSaveInstanceState below writes into the same
        // Bundle.
        adapter.messageWidget.value.restoreState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        adapter.refresh()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        adapter.messageWidget.value.saveState(outState)
    }

    // Pages updated listener: ends refreshing and returns to the top on the first page
    override fun invoke() {
        binding.refresh.isRefreshing = false
        // Only a load that leaves the view model on page 1 jumps back to the top, so later pages
        // keep the scroll position.
        if (viewModel.currentPage == 1) {
            binding.list.scrollToPosition(0)
        }
    }
}
