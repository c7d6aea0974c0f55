/*
 * Shows the paged list of generated roles. GeneratesViewModel.roleFlow supplies PagingData that is
 * submitted to a GeneratedPagingAdapter, and the adapter's load state drives the state layout's
 * loading, empty and error views. A refresh starts from the swipe gesture or from each
 * RoleUpdateEvent observed through AppRepository, and every finished page update stops the swipe
 * spinner. The adapter lives as long as the fragment, while initViews wires it to the current
 * view.
 */
package ui.fragment

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.base.BaseFragment
import app.sharing.AppRepository
import app.ui.adapter.GeneratedPagingAdapter
import app.viewmodel.GeneratesViewModel
import app.model.RoleUpdateEvent
import com.dalvinor.dolly.databinding.FragmentGenerateChild2Binding
import com.dolly.ai.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class GenerateChildFragment : BaseFragment<FragmentGenerateChild2Binding>() {
    /**
     * A Lazy wrapper that is read through .value; it is false when there are no arguments.
     */
    val isPrivate = lazy { arguments?.getBoolean("private", false) ?: false }
    /**
     * Bundle.getInt gives 0 for a missing key, so null only means the fragment has no arguments.
     */
    val status = lazy { arguments?.getInt("status") }
    private val viewModel by viewModels<GeneratesViewModel> {
        InitializerViewModelFactoryBuilder().apply {
            addInitializer(GeneratesViewModel::class, ArgsViewModelInitializer(this@GenerateChildFragment))
        }.build()
    }

    val adapter by lazy(DefaultAdapterFactory)

    override fun initViews(savedInstanceState: Bundle?) {
        binding.list.setAdapter(adapter)
        binding.stateLayout.setLoadState(adapter)
        binding.stateLayout.setBuilder {
            emptyText = getString(R.string.generate_empty)
            emptyIcon = R.drawable.generate_empty
            emptyClick = GenRoleLauncher(this@GenerateChildFragment)
            errorClick = RoleRefreshAction(this@GenerateChildFragment)
        }
        binding.swipeRefresh.setColorSchemeColors(Color.parseColor("#FFDF59BD"))
        binding.swipeRefresh.setOnRefreshListener { adapter.refresh() }
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            runCatching {
                // collectLatest cancels an unfinished submitData when newer PagingData arrives,
                // and launchWhenResumed pauses collection while the view is not resumed.
                viewModel.roleFlow.collectLatest {
                    adapter.submitData(it)
                }
            }
        }
        val onPagesUpdated: () -> Unit = { binding.swipeRefresh.setRefreshing(false) }
        adapter.addOnPagesUpdatedListener(onPagesUpdated)
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // The adapter outlives the view, so without this removal each new view would add
                // another listener to it.
                adapter.removeOnPagesUpdatedListener(onPagesUpdated)
            }
        })
        // Reload the list whenever a role update event is published
        viewLifecycleOwner.lifecycleScope.launch {
            AppRepository.observe<RoleUpdateEvent>().collect {
                binding.stateLayout.showLoadingState()
                adapter.refresh()
            }
        }
    }

    object DefaultAdapterFactory: Function0<GeneratedPagingAdapter> {
        override fun invoke(): GeneratedPagingAdapter = GeneratedPagingAdapter()
    }
}
