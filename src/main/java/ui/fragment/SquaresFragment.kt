/*
 * Shows a paged two-column staggered grid from RoleAdapter, fed by the paging flow of a
 * fragment-scoped view model and reloaded by events from an activity-scoped view model and from
 * AppStore flows. The fragment registers itself with the adapter as both the load-state listener
 * and the pages-updated listener, through its two function-type supertypes. It registers in
 * initViews and removes the same instance in onDestroyView. Load-state changes and page updates
 * together drive the swipe-refresh spinner and the scroll-to-top.
 */
package ui.fragment

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.base.BaseFragment
import app.base.FooterPagingAdapter
import app.store.AppStore
import app.ui.adapter.RoleAdapter
import app.ui.callbacks.DimenConstants
import app.viewmodel.SquareChildViewModel
import app.viewmodel.SquareViewModel
import com.dalvinor.dolly.databinding.FragmentListBinding
import com.dalvinor.dolly.ui.activity.FindActivity
import com.dolly.ai.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SquaresFragment : BaseFragment<FragmentListBinding>(), Function0<Unit>, Function1<CombinedLoadStates, Unit> {

    /**
     * The adapter lives as long as the fragment, not its view, so both listeners are removed in
     * onDestroyView to stop callbacks into a destroyed binding.
     */
    val adapter by lazy { RoleAdapter() }

    /**
     * Scoped to this fragment; the factory passes this fragment to CategoryViewModelInitializer.
     */
    private val listViewModel by viewModels<SquareChildViewModel> {
        viewModelFactory {
            initializer(CategoryViewModelInitializer(this@SquaresFragment))
        }
    }
    /**
     * Shared with the host activity: it receives the scroll state and supplies events3.
     */
    private val categoryViewModel by activityViewModels<SquareViewModel>()
    override fun initViews(bundle: Bundle?) {
        binding.stateLayout.setLoadState(adapter)
        adapter.addLoadStateListener(this)

        // CLEAR_TOP with SINGLE_TOP makes an existing FindActivity on the stack receive the search
        // extras instead of stacking a new copy.
        adapter.tagClickListener = { role ->
            val intent = Intent(context, FindActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtras(
                bundleOf("search_tag" to role.id,"search_name" to role.tagName)
            )
            startActivity(intent)
        }

        binding.stateLayout.setBuilder {
            getString(R.string.role_empty).let {
                emptyText = it
            }
            emptyClick = BoundRefreshAction(this@SquaresFragment)
            errorClick = PagedRefreshAction(this@SquaresFragment)
        }

        binding.refresh.setColorSchemeColors(Color.parseColor("#FFDF59BD"))
        binding.refresh.setOnRefreshListener { adapter.refresh() }
        adapter.addOnPagesUpdatedListener(this)


        val layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        binding.list.layoutManager = layoutManager
        val hSpace = mdp2px(5f)
        val vSpace = mdp2px(5f)
        // At density 2, mdp2px(5f) gives (2*5+0.5).toInt() = 10 px and the bottom gets 20 px plus
        // iconSize; clipToPadding false lets items scroll through the padding.
        val bottomSpace = mdp2px(10f) + DimenConstants.iconSize
        binding.list.setPadding(hSpace, vSpace, hSpace, bottomSpace)
        binding.list.clipToPadding = false
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // True while dragging or settling, false only once idle.
                categoryViewModel.scrolling.value = newState != RecyclerView.SCROLL_STATE_IDLE
            }
        })

        binding.list.adapter = adapter.withLoadFooter()
        viewLifecycleOwner.lifecycleScope.launch {
            // placardIn only rebinds the items already loaded, while placardOut reloads the paged
            // data.
            AppStore.placardIn.collectLatest {
                adapter.notifyDataSetChanged()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            AppStore.placardOut.collectLatest {
                adapter.refresh()
            }
        }


        // Collection pauses while the view is not resumed, and collectLatest cancels a pending
        // submitData when a newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            listViewModel.pagingFlow.collectLatest {
                adapter.submitData(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            categoryViewModel.events3.collectLatest {
                binding.stateLayout.showLoadingState()
                adapter.refresh()
            }
        }

    }

    /**
     * The spinner is turned on only for a refresh over items already shown; errors stop it, and a
     * successful load stops it in the pages-updated callback.
     */
    override operator fun invoke(states: CombinedLoadStates) {
        if (states.refresh is LoadState.Loading && adapter.itemCount > 0) {
            binding.refresh.isRefreshing = true
        }

        if (states.refresh is LoadState.Error) {
            binding.refresh.isRefreshing = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter.removeOnPagesUpdatedListener(this)
        adapter.removeLoadStateListener(this)
    }

    /**
     * Runs after each pages update and returns to the top only when the view model reports page 1.
     */
    override operator fun invoke() {
        binding.refresh.isRefreshing = false
        if (listViewModel.currentPage == 1) {
            binding.list.scrollToPosition(0)
        }
    }

    // Converts dp to pixels using the system display density, rounded to nearest.
    private fun mdp2px(value: Float): Int =
        (Resources.getSystem().displayMetrics.density * value + 0.5f).toInt()
}
