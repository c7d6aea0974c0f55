/*
 * Shows generated roles stored in the local database as a paged list inside a state layout with
 * swipe-to-refresh. A Pager reads pages of 20 from the DAO's source and caches them in the
 * fragment's scope. initViews collects that flow into the adapter within the view's lifecycle,
 * wires the swipe, empty and error actions to the adapter, and clears the refresh spinner whenever
 * pages update.
 */
package ui.fragment

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import androidx.core.view.updatePadding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.base.BaseFragment
import app.ui.adapter.GeneratedRoleAdapter
import app.util2.createLazy
import com.dalvinor.dolly.database.GenerateDatabase
import com.dalvinor.dolly.databinding.FragmentGenerateChild2Binding
import com.dalvinor.dolly.ui.activity.GenRoleActivity
import com.dolly.ai.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GenerateCacheFragment : BaseFragment<FragmentGenerateChild2Binding>() {

    private val pagingAdapter by createLazy { GeneratedRoleAdapter() }
    /**
     * Cached in the fragment's lifecycleScope rather than the view's, so loaded pages outlive a
     * recreated view; the factory lambda builds a new source on each invalidation.
     */
    private val pagingFlow by createLazy {
        Pager(config = PagingConfig(pageSize = 20), pagingSourceFactory = { GenerateDatabase.getDao().getAll() }).flow
            .cachedIn(scope = lifecycleScope)
    }

    override fun initViews(bundle: Bundle?) {
        // 10dp top padding, rounded to whole pixels
        binding.stateLayout.updatePadding(top = (10 * Resources.getSystem().displayMetrics.density + 0.5f).toInt())
        binding.list.adapter = pagingAdapter
        binding.stateLayout.setLoadState(adapter = pagingAdapter)
        binding.stateLayout.setBuilder {
            emptyText = getString(R.string.generate_empty)
            emptyIcon = R.drawable.generate_empty
            emptyClick = { startActivity(Intent(requireContext(), GenRoleActivity::class.java)) }
            errorClick = { pagingAdapter.refresh() }
        }
        binding.swipeRefresh.setColorSchemeColors(Color.parseColor("#FFDF59BD"))
        binding.swipeRefresh.setOnRefreshListener { pagingAdapter.refresh() }
        // collectLatest cancels a pending submitData when newer PagingData arrives, and the view
        // lifecycle scope stops collection when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            pagingFlow.collectLatest { pagingData -> pagingAdapter.submitData(pagingData) }
        }
        val onPagesUpdated: () -> Unit = { binding.swipeRefresh.isRefreshing = false }
        pagingAdapter.addOnPagesUpdatedListener(onPagesUpdated)
        // Removing the listener when the view is destroyed keeps the adapter, which is a fragment
        // field, from holding a callback into a destroyed binding.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                pagingAdapter.removeOnPagesUpdatedListener(onPagesUpdated)
            }
        })
    }
}
