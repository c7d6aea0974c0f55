/*
 * Shows the locally cached groups as a paged two-column staggered grid with pull-to-refresh. A
 * Pager over the DAO's paging source is cached in the fragment's lifecycle scope. It is then
 * collected in the view lifecycle and fed to the adapter. Refreshes from the swipe gesture or the
 * error state both go through the adapter, and every page update turns the spinner off.
 */
package app.group.generate2

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.updatePadding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.base.BaseFragment
import app.util2.createLazy
import com.dalvinor.dolly.database.cache.group.make.GroupDatabase
import com.dalvinor.dolly.databinding.FragmentGenerateChild2Binding
import com.dalvinor.dolly.ui.activity.group.GroupRolesActivity
import com.dolly.ai.R
import group.roles.GroupListAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 「缓存的群组」页
 *
 * - pagingFlow：Paging 3 分页 Flow，cachedIn(lifecycleScope)。
 * - pagingAdapter：GroupListAdapter。
 */
class GroupGenerateCacheFragment : BaseFragment<FragmentGenerateChild2Binding>() {
    /**
     * The flow is cached in the fragment's lifecycleScope rather than the view's, so loaded pages
     * survive a view rebuild; each adapter refresh makes the pager call the factory for a fresh
     * paging source.
     */
    private val pagingFlow by createLazy {
        // PagingConfig(pageSize=20)：单页 20 条。
        // pagingSourceFactory 从 GroupDatabase 获取 PagingSource。
        Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = { GroupDatabase.groupDao().pagingGroups() },
        ).flow.cachedIn(lifecycleScope)
    }
    val pagingAdapter by createLazy { GroupListAdapter() }

    override fun initViews(savedInstanceState: Bundle?) {
        // stateLayout 顶部内边距设为 10dp。
        binding.stateLayout.updatePadding(top = (10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt())
        binding.list.adapter = pagingAdapter
        binding.stateLayout.setLoadState(pagingAdapter)
        binding.list.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.stateLayout.setBuilder {
            emptyText = getString(R.string.group_generate_empty)
            emptyIcon = R.drawable.generate_empty
            // The empty-state button opens GroupRolesActivity with an empty extras bundle.
            emptyClick = {
                val intent = Intent(context, GroupRolesActivity::class.java)
                intent.putExtras(bundleOf())
                startActivity(intent)
            }
            emptyButtonText = getString(R.string.create_now)
            // Retry from the error view follows the same path as pull-to-refresh.
            errorClick = { pagingAdapter.refresh() }
        }
        binding.swipeRefresh.setColorSchemeColors(Color.parseColor("#FFDF59BD"))

        binding.swipeRefresh.setOnRefreshListener { pagingAdapter.refresh() }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops an unfinished submitData when newer PagingData arrives, and
            // collection stops with the view while the cached flow keeps its pages.
            pagingFlow.collectLatest { value -> pagingAdapter.submitData(value) }
        }
        // The lambda is held in a val so the exact same instance can be removed later, and it
        // stops the spinner after any page update, refresh included.
        val onPagesUpdated: () -> Unit = { binding.swipeRefresh.isRefreshing = false }
        pagingAdapter.addOnPagesUpdatedListener(onPagesUpdated)
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // The adapter lives as long as the fragment, but the listener captures the view
                // binding, so it is detached when the view lifecycle is destroyed.
                pagingAdapter.removeOnPagesUpdatedListener(onPagesUpdated)
            }
        })
    }
}
