/*
 * Shows a paged two-column staggered grid of group roles from a GeneratesViewModel built from this
 * fragment's "private" and "status" arguments. initViews wires one shared GroupListAdapter to the
 * list, the state layout, swipe-to-refresh and the view model's groupRoleFlow, which is collected
 * only while the view is resumed. Each page update stops the refresh spinner, and each
 * GroupNavigate event from AppRepository shows the loading state and reloads. Arguments must be
 * set before the view model is first used, because both lazy values read them at that point.
 */
package app.group.generate2

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.base.BaseFragment
import app.sharing.AppRepository
import app.ui.adapter.GroupListAdapter
import app.viewmodel.GeneratesViewModel
import com.dalvinor.dolly.databinding.FragmentGenerateChild2Binding
import com.dalvinor.dolly.ui.activity.group.GroupRolesActivity
import com.dalvinor.dolly.widget.LoadingStateLayout
import com.dolly.ai.R
import app.group.state.GroupNavigate
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GroupGenerateChild2Fragment : BaseFragment<FragmentGenerateChild2Binding>() {

    private val isPrivate: Boolean by lazy { arguments?.getBoolean("private", false) ?: false }
    /**
     * This is null only when arguments are missing; with arguments but no "status" key, as on the
     * first tab, Bundle.getInt yields 0.
     */
    private val status by lazy { arguments?.getInt("status") }
    /**
     * The factory reads isPrivate and status on first access, so the view model keeps whatever the
     * arguments held at that moment.
     */
    private val viewModel: GeneratesViewModel by viewModels {
        viewModelFactory {
            initializer {
                GeneratesViewModel(isPrivate = isPrivate, status = status)
            }
        }
    }
    private val pagingAdapter: GroupListAdapter by lazy {
        GroupListAdapter()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.apply {
            list.adapter = pagingAdapter.withLoadFooter()
            stateLayout.setLoadState(pagingAdapter)
            stateLayout.setBuilder {
                emptyText = getString(R.string.group_generate_empty)
                emptyIcon = R.drawable.generate_empty
                emptyButtonText = getString(R.string.create_now)
                emptyClick = {
                    val intent = Intent(context, GroupRolesActivity::class.java)
                    intent.putExtras(bundleOf())
                    startActivity(intent)
                }
                errorClick = {
                    pagingAdapter.refresh()
                }
            }
            list.layoutManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            swipeRefresh.setColorSchemeColors(Color.parseColor("#FFDF59BD"))
            swipeRefresh.setOnRefreshListener {
                pagingAdapter.refresh()
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            runCatching {
                // collectLatest cancels a pending submitData when newer PagingData arrives, and
                // runCatching drops any failure instead of letting it crash the scope.
                viewModel.groupRoleFlow.collectLatest {
                    pagingAdapter.submitData(it)
                }
            }
        }

        // This is kept in a val so the same instance can be removed later; the adapter lives as
        // long as the fragment, so without removal each recreated view would add another listener.
        val onPagesUpdated: () -> Unit = {
            binding.swipeRefresh.isRefreshing = false
        }
        pagingAdapter.addOnPagesUpdatedListener(onPagesUpdated)
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                pagingAdapter.removeOnPagesUpdatedListener(onPagesUpdated)
            }
        })
        viewLifecycleOwner.lifecycleScope.launch {
            AppRepository.observe<GroupNavigate>().collect {
                binding.stateLayout.showLoadingState()
                pagingAdapter.refresh()
            }
        }
    }
}
