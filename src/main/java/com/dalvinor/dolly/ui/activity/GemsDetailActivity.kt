/*
 * Shows a paged list of the user's gem point records for one month and one record type, with
 * pull-to-refresh, an empty and error state, and dialogs to change the month or the type. The
 * activity serves as both paging listeners. The load-state callback stops the refresh spinner on a
 * refresh error. The pages-updated callback stops the spinner and scrolls to the top when page 1
 * was just fetched. GemsDetailPagingSource reads year, month and selectedType when it fetches and
 * records the last fetched page in page, so a refresh after a filter change loads with the new
 * values.
 */
package com.dalvinor.dolly.ui.activity

import app.ui.adapter.GemsDetailAdapter
import android.annotation.SuppressLint
import android.graphics.Color
import android.icu.util.Calendar
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.api.BotApiClient
import app.util.AppContext
import app.base.BaseActivity
import app.base.BasePagingSource
import com.dalvinor.dolly.databinding.ActivityGemsDetailBinding
import com.dalvinor.dolly.model.GemsDetail
import com.dolly.ai.R
import dialog2.GemsTypeDialog
import dialog2.TransactionTimeDialog
import app.ext.fitStatusBar
import app.ext.onClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

class GemsDetailActivity :
    BaseActivity<ActivityGemsDetailBinding>(),
    (CombinedLoadStates) -> Unit,
    () -> Unit {

    /**
     * Written by GemsDetailPagingSource on each fetch. invoke() reads it to tell whether the list
     * was just reloaded from its first page.
     */
    var page: Int = 1
    val pagingAdapter by lazy { GemsDetailAdapter() }
    var year = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * Calendar.MONTH is zero-based, so 1 is added to get 1 to 12. A raw value of 2 becomes 3,
     * which tvDate shows as "03".
     */
    var month = Calendar.getInstance().get(Calendar.MONTH) + 1
    /**
     * The id -1 stands for all types and matches the -1 entry in typeOptions. For this id,
     * fetchPage sends a null type.
     */
    var selectedType: Pair<Int, String> = -1 to AppContext.get().getString(R.string.all)

    val pagingFlow by lazy {
        // The arguments give a page size of 20, a prefetch distance of 1, no placeholders and a
        // first load of 20 items. Paging calls the factory for a new source on each refresh, and
        // that source reads the current filters.
        Pager(
            PagingConfig(20, 1, false, 20),
            pagingSourceFactory = { GemsDetailPagingSource() }
        ).flow
    }

    /**
     * Called on every load-state change. Only a refresh error stops the spinner here, because
     * successful loads stop it through invoke().
     */
    override fun invoke(state: CombinedLoadStates) {
        if (state.refresh is LoadState.Error) {
            binding.refresh.isRefreshing = false
        }
    }

    @SuppressLint("DefaultLocale")
    override fun initViews(savedInstanceState: Bundle?) {
        binding.titleLayout.fitStatusBar()
        binding.back.onClick { goBack() }

        // Formats the year and a zero-padded month. Month 3 of year 2000 prints as "2000.03".
        binding.tvDate.text =
            String.format(
                    "%d.%02d",
                    year,
                    month
            )
        binding.stateLayout.setLoadState(pagingAdapter)
        pagingAdapter.addLoadStateListener(this@GemsDetailActivity)
        binding.stateLayout.setBuilder {
            emptyText = getString(R.string.empty_records)
            showEmptyButton = false
            errorClick = { pagingAdapter.refresh() }
        }
        binding.refresh.setColorSchemeColors(Color.parseColor("#FFDF59BD"))
        binding.refresh.setOnRefreshListener { pagingAdapter.refresh() }
        pagingAdapter.addOnPagesUpdatedListener(this@GemsDetailActivity)
        binding.list.clipToPadding = false
        binding.list.adapter = pagingAdapter.withLoadFooter()
        // launchWhenResumed pauses collection while the activity is not resumed. collectLatest
        // cancels an unfinished submitData when newer PagingData arrives.
        lifecycleScope.launchWhenResumed {
            pagingFlow.collectLatest {
                pagingAdapter.submitData(it)
            }
        }

        binding.tvDate.onClick {
            TransactionTimeDialog()
                .also {
                    it.arguments = bundleOf(
                        "year" to year,
                        "month" to month
                    )
                    it.onConfirmListener = GemsDetailScoreAction(this)
                }
                .showSafely(supportFragmentManager)
        }

        binding.tvType.onClick {
            GemsTypeDialog().also {
                it.arguments = bundleOf(
                    "type_id" to selectedType.first,
                    "type_text" to selectedType.second
                )
                it.onSelected = GemsDetailNameAction(this)
            }.showSafely(supportFragmentManager)
        }
    }

    /**
     * Runs after the adapter shows new pages. Scrolling to 0 happens only when the last fetch was
     * page 1, which keeps appended pages from jumping the list back to the top.
     */
    override fun invoke() {
        binding.refresh.isRefreshing = false
        if (page == 1) {
            binding.list.scrollToPosition(0)
        }
    }

    inner class GemsDetailPagingSource : BasePagingSource<GemsDetail>() {
        override suspend fun fetchPage(
            page: Int,
            size: Int
        ) = withContext(Dispatchers.IO) {
            // This runs on the IO dispatcher for every page request, so after an append, page
            // holds the appended page's number rather than 1.
            this@GemsDetailActivity.page = page
            // The request sends page, size, year and month, plus a type when one is selected. A
            // null data field yields an empty page instead of an error.
            BotApiClient.api.getUserPointRecords(
                mapOf(
                    "page" to page,
                    "size" to size,
                    "year" to year,
                    "month" to month,
                    // -1 means all types, so no type filter is sent
                    "type" to if (selectedType.first == -1) null else selectedType.first
                )
            ).data ?: listOf()
        }
    }

    companion object {
        /**
         * Maps type ids to labels, with -1 meaning all types. The strings are resolved through the
         * app context once, on first access, and then kept for the life of the process.
         */
        val typeOptions by lazy {
            mapOf(
                -1 to AppContext.get().getString(R.string.all),
                1 to AppContext.get().getString(R.string.gems_check_in),
                2 to AppContext.get().getString(R.string.gems_recharge),
                3 to AppContext.get().getString(R.string.gems_chat),
                4 to AppContext.get().getString(R.string.gems_vip_daily_reward),
                5 to AppContext.get().getString(R.string.gems_vip_one_time_gift),
                6 to AppContext.get().getString(R.string.gems_buy_image),
                7 to AppContext.get().getString(R.string.gems_unsubscribe),
                8 to AppContext.get().getString(R.string.gems_sign_in_ad),
                9 to AppContext.get().getString(R.string.gems_in_app_ad),
                10 to AppContext.get().getString(R.string.gems_in_app_ad),
                11 to AppContext.get().getString(R.string.gems_chat_ad),
                12 to AppContext.get().getString(R.string.gems_share),
                13 to AppContext.get().getString(R.string.gems_gift),
                14 to AppContext.get().getString(R.string.gems_create_character),
                15 to AppContext.get().getString(R.string.gems_update_character),
                16 to AppContext.get().getString(R.string.gems_gen_image),
                17 to AppContext.get().getString(R.string.gems_restore_gen_image),
                18 to AppContext.get().getString(R.string.gems_review),
                19 to AppContext.get().getString(R.string.gems_invite),
                20 to AppContext.get().getString(R.string.gems_invite_code),
                21 to AppContext.get().getString(R.string.gems_ai_create_character),
                22 to AppContext.get().getString(R.string.gems_lifetime_vip),
            )
        }
    }
}
