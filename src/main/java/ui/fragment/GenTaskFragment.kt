/*
 * Shows a paged, pull-to-refresh list of AI tasks filtered by the "status" argument, fetching 20
 * items per page from the API on the IO dispatcher. The fragment registers itself as both the
 * adapter's load-state listener and its pages-updated listener. A refresh error stops the spinner,
 * and every pages update stops it too, scrolling to the top when the last fetched page was page 1.
 * Item clicks open the download, generate or report screens, and index clicks ask to confirm a
 * delete.
 */
package ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.api.ApiClient
import app.base.BaseFragment
import app.base.BasePagingSource
import app.base.FooterPagingAdapter
import app.ui.adapter.AiTaskAdapter
import com.dalvinor.dolly.databinding.FragentGenTaskBinding
import com.dalvinor.dolly.model.AiTask
import com.dalvinor.dolly.ui.activity.ReportActivity
import com.dalvinor.dolly.ui.activity.generate.DownloadTaskActivity
import com.dalvinor.dolly.ui.activity.generate.GenerateActivity
import com.dolly.ai.R
import dialog2.showCommonDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

class GenTaskFragment : BaseFragment<FragentGenTaskBinding>(),
    Function0<Unit>,
    Function1<CombinedLoadStates, Unit> {

    val adapter by lazy { AiTaskAdapter() }

    /**
     * Last page number requested by the paging source; it is written on the IO thread in fetchPage
     * and read in invoke() to decide whether to scroll to the top.
     */
    private var currentPage = 1

    private val pager = Pager(
        PagingConfig(
            pageSize = 20,
            prefetchDistance = 1,
            enablePlaceholders = false,
            initialLoadSize = 20,
        ),
    ) {
        object : BasePagingSource<AiTask>() {
            /**
             * Records the page before fetching, and a null response body becomes an empty page.
             * The status is read from arguments on each fetch, so a null arguments bundle sends a
             * null status.
             */
            override suspend fun fetchPage(page: Int, size: Int): List<AiTask> = withContext(Dispatchers.IO) {
                currentPage = page
                val response = ApiClient.service.fetchAiTasks(mapOf(
                    "page" to page,
                    "size" to size,
                    "status" to arguments?.getInt("status")
                ))
                response.data ?: emptyList()
            }
        }
    }

    private val pagingFlow by lazy { pager.flow }

    override fun initViews(arguments: Bundle?) {
        binding.stateLayout.setLoadState(adapter)
        // Removing the listener before adding it keeps a single registration when initViews runs
        // again for a new view.
        adapter.removeLoadStateListener(this)
        adapter.addLoadStateListener(this)
        binding.stateLayout.setBuilder {
            emptyText = getString(R.string.ai_task_empty)
            emptyButtonText = getString(R.string.generate)
            emptyClick = {
                OpenGenerateAction(this@GenTaskFragment).invoke()
            }
            errorClick = {
                adapter.retry()
            }
        }
        binding.refresh.setColorSchemeColors(Color.parseColor("#FFDF59BD"))
        binding.refresh.setOnRefreshListener { adapter.refresh() }
        adapter.removeOnPagesUpdatedListener(this)
        adapter.addOnPagesUpdatedListener(this)

        binding.list.clipToPadding = false
        binding.list.adapter = adapter.withLoadFooter()
        // Collection runs only while the view is resumed, and collectLatest drops an unfinished
        // submission when newer paging data arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed { pagingFlow.collectLatest(adapter::submitData) }

        adapter.onItemClick = { item, _ ->
            // 点击打开下载
            val intent = Intent(context, DownloadTaskActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtras(bundleOf("ai_task" to item))
            startActivity(intent)
        }

        adapter.onIndexClick = { position ->
            requireActivity().showCommonDialog(ConfirmDeleteDialogBuilder(this, position))
        }

        adapter.onItemLongClick = {
            // 上报
            val intent = Intent(context, ReportActivity::class.java)
            intent.putExtras(bundleOf("task_id" to it.taskId))
            startActivity(intent)
        }

        adapter.onItemClick2 = {
            val intent = Intent(context, GenerateActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtras(bundleOf("ai_task" to it))
            startActivity(intent)
        }
    }

    /**
     * Only a refresh error clears the spinner here, because a successful refresh is handled by the
     * pages-updated callback.
     */
    override fun invoke(state: CombinedLoadStates) {
        if (state.refresh is LoadState.Error) {
            binding.refresh.isRefreshing = false
        }
    }

    /**
     * Runs after the pages update and scrolls to the top only when the latest fetched page was 1,
     * so appended pages keep the scroll position.
     */
    override fun invoke() {
        binding.refresh.isRefreshing = false
        if (currentPage == 1) {
            binding.list.scrollToPosition(0)
        }
    }
}
