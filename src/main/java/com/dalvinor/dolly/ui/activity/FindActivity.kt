/*
 * Runs a search screen that shows saved history and hot-search tags, then switches to a paged
 * result list when a search starts from the text box, a tag, a history or hot item, or a
 * "search_name" intent extra. Every search path stores the text as viewModel.keyword and calls
 * loadResults; pagingData is then collected and fed to searchAdapter. History is written through
 * viewModel.saveHistory and read back from AppStore.findHistory, and each save is followed by
 * refreshHistory. Back first returns from results to the history view and only then leaves. The
 * activity also listens to the adapter's load states and page updates to stop the pull-to-refresh
 * spinner.
 */
package com.dalvinor.dolly.ui.activity

import app.ui.adapter.HistoryAdapter
import app.ui.adapter.HotSearchBinder
import app.ui.adapter.RoleAdapter as SearchPagingAdapter
import app.ui.callbacks.FindInitDataCoroutine
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.base.BaseActivity
import com.dalvinor.dolly.databinding.ActivityFindBinding
import com.dolly.ai.R
import com.google.android.flexbox.FlexboxLayoutManager
import dialog2.CommonDialog
import app.ext.bindClick
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.store.AppStore
import app.dolly.util.KeyboardUtil
import app.viewmodel.FindHistoryViewModel

/**
 * The two function types let the activity register itself as a listener: invoke() receives page
 * updates and invoke(CombinedLoadStates) receives load states.
 */
class FindActivity : BaseActivity<ActivityFindBinding>(), () -> Unit, (CombinedLoadStates) -> Unit {

    val viewModel by viewModels<FindHistoryViewModel>()
    private val historyAdapter by lazy { HistoryAdapter() }
    val hotAdapter by lazy { HotSearchBinder() }
    private val searchAdapter by lazy { SearchPagingAdapter() }

    /**
     * Holds a tag name from a tag click or the intent; searchTag turns it into the "#name" query.
     */
    private var searchName: String = ""
    override fun initViews(savedInstanceState: Bundle?) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) // 移除透明状态栏标志
        val decorView = window.decorView
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT

        binding.icBack.bindClick {
            onBackPressedDispatcher.onBackPressed()
        }
        // While results are visible, back is consumed and the history/hot view comes back;
        // otherwise the callback disables itself before re-dispatching, since an enabled callback
        // would be picked again and call itself forever.
        val backPressCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.resultLayout.isVisible) {
                    binding.resultLayout.isVisible = false
                    binding.hisHotLayout.isVisible = true
                    binding.stateLayout.showContent()
                    // Posted so the history list has been laid out before its rows are measured.
                    binding.listHis.post { updateHotListHeight(binding.expandHis.isSelected) }
                } else {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
        onBackPressedDispatcher.addCallback(this, backPressCallback)
        binding.icBack.setOnClickListener { backPressCallback.handleOnBackPressed() }
        binding.listHis.layoutManager = FlexboxLayoutManager(this)
        binding.listHis.adapter = historyAdapter
        binding.listHot.adapter = hotAdapter
        binding.stateLayout.setLoadState(searchAdapter)
        // Registers invoke(CombinedLoadStates) so a failed refresh still stops the spinner.
        searchAdapter.addLoadStateListener(this)
        searchAdapter.tagClickListener = {
            searchName = it.tagName
            searchTag()
        }
        binding.stateLayout.setBuilder {
            emptyButtonText = getString(R.string.go_back)
            emptyText = getString(R.string.find_empty)
            emptyClick = { backPressCallback.handleOnBackPressed() }
            errorClick = { backPressCallback.handleOnBackPressed() }
        }
        binding.refresh.setColorSchemeColors(Color.parseColor("#FFDF59BD"))
        binding.refresh.setOnRefreshListener { searchAdapter.refresh() }
        // Registers invoke() so each page update stops the spinner and may scroll to the top.
        searchAdapter.addOnPagesUpdatedListener(this@FindActivity)
        binding.list.run {
            clipToPadding = false
            adapter = searchAdapter.withLoadFooter()
        }
        refreshHistory()
        lifecycleScope.launch { FindInitDataCoroutine(this@FindActivity)() }
        searchFromIntent(intent)
        binding.search.bindClick { search() }
        binding.et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The search button is enabled only while the box holds text.
                binding.search.isEnabled = !s.isNullOrEmpty()
            }
        })
        // Returning true consumes the keyboard's search action; other actions fall through to
        // default handling.
        binding.et.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
                true
            } else {
                false
            }
        }
        lifecycleScope.launch {
            // collectLatest drops an unfinished submitData when newer paging data arrives; each
            // emission also ends the refresh spinner.
            viewModel.pagingData.collectLatest { value ->
                binding.refresh.isRefreshing = false
                searchAdapter.submitData(value)
            }
        }
        hotAdapter.itemListener = { str, _ ->
            binding.et.setText(str)
            search()
        }
        historyAdapter.itemClickListener = { str ->
            // drops only the first matching entry
            val newList = AppStore.findHistory - str
            viewModel.saveHistory(newList)
            refreshHistory()
        }
        historyAdapter.itemListener = { str, _ ->
            binding.et.setText(str)
            search()
        }
        binding.expandHis.bindClick {
            // isSelected stores whether the history list is expanded, and it drives the height
            // calculation.
            binding.expandHis.isSelected = !binding.expandHis.isSelected
            updateHotListHeight(binding.expandHis.isSelected)
        }
        binding.listHis.post { updateHotListHeight(binding.expandHis.isSelected) }
        binding.deleteHis.bindClick {
            // Deleting all history runs from onNegative, which saves an empty list and then hides
            // the history group through refreshHistory.
            CommonDialog(this).apply {
                title = getString(R.string.cancel)
                subtitle = getString(R.string.body_delete_all_his)
                message = getString(R.string.confirm)
                onNegative = {
                    viewModel.saveHistory(emptyList())
                    refreshHistory()
                }
            }.show()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without the extra, a new intent leaves the current screen alone.
        if (intent.hasExtra("search_name")) {
            searchFromIntent(intent)
        }
    }

    private fun searchFromIntent(intent: Intent) {
        // A missing extra becomes an empty string, and no search starts.
        searchName = intent.getStringExtra("search_name").orEmpty()
        if (searchName.isNotEmpty()) {
            searchTag()
            lifecycleScope.launch(block = { KeyboardUtil.hideKeyboard(this@FindActivity) })
        }
    }

    private fun refreshHistory() {
        // The list is submitted only while the group is visible, so after the history empties the
        // adapter keeps its old items, but they stay hidden.
        binding.hisGroup.isGone = AppStore.findHistory.isEmpty()
        if (binding.hisGroup.isVisible) {
            historyAdapter.submitList2(AppStore.findHistory)
        }
    }

    private fun search() {
        KeyboardUtil.hideKeyboard(this@FindActivity)
        // Empty text still hides the keyboard, but the screen does not change.
        if (binding.et.text.isNullOrEmpty()) return
        binding.hisHotLayout.isVisible = false
        binding.resultLayout.isVisible = true
        // New text is appended only if it isn't already in history, so duplicates never build up:
        // with [a, b], searching "b" leaves it as is and searching "c" gives [a, b, c].
        if (AppStore.findHistory.contains(binding.et.text.toString()).not()) {
            viewModel.saveHistory(AppStore.findHistory + binding.et.text.toString())
            refreshHistory()
        }
        // keyword must be set before loadResults, which loads results for it.
        lifecycleScope.launch(block = {
            viewModel.keyword = binding.et.text.toString()
            viewModel.loadResults()
        })
    }

    private fun searchTag() {
        binding.hisHotLayout.visibility = View.GONE
        // The query becomes "#" plus the tag, so "cat" becomes "#cat"; unlike search(), tag
        // searches are not added to history.
        binding.et.setText("#$searchName")
        KeyboardUtil.hideKeyboard(this)
        if (binding.et.text.isNullOrEmpty()) return
        binding.hisHotLayout.isVisible = false
        binding.resultLayout.isVisible = true
        lifecycleScope.launch(block = {
            viewModel.keyword = binding.et.text.toString()
            viewModel.loadResults()
        })
    }

    /**
     * Only a failed refresh is handled here; successful loads stop the spinner through the
     * page-update listener and the pagingData collector.
     */
    override fun invoke(state: CombinedLoadStates) {
        val isError = state.refresh is LoadState.Error
        if (isError) {
            binding.refresh.isRefreshing = false
        }
    }

    // Collapsed: fit at most two rows of tags, plus 15dp
    private fun updateHotListHeight(b: Boolean) {
        // Expanded shows every row; collapsed limits the height to the first two lines of laid-out
        // tags.
        val lp = binding.listHis.layoutParams
        if (b) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            val layoutManager = binding.listHis.layoutManager
            val flexboxLayoutManager = if (layoutManager is FlexboxLayoutManager) {
                layoutManager
            } else {
                null
            }
            var totalHeight = 0
            flexboxLayoutManager?.apply {
                var maxHeight = 0
                var line = 1
                var currentLineWidth = 0
                val parentWidth = binding.listHis.width
                for (index in 0 until itemCount) {
                    // Items that are not laid out have no view and are skipped, so they add no
                    // width.
                    val view = findViewByPosition(index) ?: continue
                    val lp1 = (view.layoutParams as FlexboxLayoutManager.LayoutParams)
                    val itemWidth = view.measuredWidth + lp1.leftMargin + lp1.rightMargin
                    val itemHeight = view.measuredHeight + lp1.topMargin + lp1.bottomMargin

                    if (currentLineWidth + itemWidth > parentWidth) {
                        totalHeight += maxHeight
                        line++
                        if (line > 2) break
                        currentLineWidth = 0
                        maxHeight = 0
                    }
                    currentLineWidth += itemWidth
                    maxHeight = maxOf(maxHeight, itemHeight)
                }
                // This adds the last unfinished line when the loop ended within two lines.
                if (line <= 2) {
                    totalHeight += maxHeight
                }
                // Converts 15dp to pixels with rounding, using the system display density: at
                // density 2.0 this gives 30.5, truncated to 30.
                val addHeight: Int = (15 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                totalHeight += addHeight
            }
            // Without a FlexboxLayoutManager, totalHeight stays 0 and the collapsed list gets no
            // height.
            lp.height = totalHeight
        }
        // Setting layoutParams again makes the view apply the new height.
        binding.listHis.layoutParams = lp
    }

    override fun invoke() {
        binding.refresh.isRefreshing = false
        // Scrolls to the top only when viewModel.currentPage is 1, so later pages keep the scroll
        // position.
        if (viewModel.currentPage == 1) {
            binding.list.scrollToPosition(0)
        }
    }

}
