/*
 * Shows a paged list of group conversations in a pull-to-refresh list, with empty and error
 * states. Paged data flows from the view model's groupMessageFlow into the adapter while the view
 * is resumed. Each GroupEvent or DefaultInterceptor emitted through AppRepository triggers an
 * adapter refresh. The refresh spinner is cleared after pages update or when a refresh fails, and
 * the adapter's widget state is saved and restored with the fragment's instance state.
 */
package ui.fragment

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import animation.listener.ListItemAnimator
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.model.DefaultInterceptor
import app.model.GroupEvent
import app.sharing.AppRepository
import app.ui.adapter.GroupHistoryAdapter
import app.ui.callbacks.DimenConstants
import app.viewmodel.MsgPageViewModel
import com.dalvinor.dolly.databinding.FragmentListBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GroupChatFragment : BaseFragment<FragmentListBinding>() {

    private val viewModel: MsgPageViewModel by viewModels()

    val adapter: GroupHistoryAdapter get() = adapterLazy.value
    /**
     * The adapter is lazy, so it and its click handlers, which capture this fragment, are built on
     * first access and then reused by initViews and by state save and restore.
     */
    private val adapterLazy = lazy {
        GroupHistoryAdapter().apply {
            onItemClick = HistoryItemClick(this@GroupChatFragment)
            onItemClick4 = ShowDeleteConversationDialogAction(this@GroupChatFragment, this)
        }
    }

    /**
     * 初始化view
     */
    override fun initViews(savedInstanceState: Bundle?) {
        binding.list.run {
            val spaceDp = 15f
            // Converts 15 dp to pixels with rounding: at density 2.0, 15 × 2.0 + 0.5 = 30.5, which
            // truncates to 30 px.
            val space = (spaceDp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
            itemAnimator = ListItemAnimator()
            layoutManager = LinearLayoutManager(requireContext())
            // A bottom padding of DimenConstants.iconSize leaves room below the last item, and
            // with clipToPadding false the items still scroll through the padded area.
            setPadding(space, paddingTop, space, DimenConstants.iconSize)
            clipToPadding = false
        }
        binding.stateLayout.setLoadState(adapter)
        binding.stateLayout.setBuilder {
            emptyText = getString(com.dolly.ai.R.string.role_empty)
            emptyClick = OpenMainPageFromTabAction(this@GroupChatFragment)
            emptyButtonText = getString(com.dolly.ai.R.string.get_started)
            errorClick = RefreshOwnerAction(this@GroupChatFragment)
        }
        binding.refresh.setColorSchemeColors(Color.parseColor("#FFDF59BD"))
        binding.refresh.setOnRefreshListener { adapter.refresh() }
        binding.list.adapter = adapter.withLoadFooter()
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // Failures while collecting the paged messages are swallowed
            runCatching {
                viewModel.groupMessageFlow.collectLatest { paging ->
                    adapter.submitData(paging)
                }
            }
        }
        adapter.addOnPagesUpdatedListener {
            binding.refresh.isRefreshing = false
        }
        // Only a failed refresh stops the spinner here, because successful loads are handled by
        // the pages-updated listener above.
        adapter.addLoadStateListener { loadState ->
            if (loadState.refresh !is LoadState.Error) {
                return@addLoadStateListener
            }
            binding.refresh.isRefreshing = false
        }
        viewLifecycleOwner.lifecycleScope.launch {
            AppRepository.observe<DefaultInterceptor>().collectLatest { event ->
                whenResumed {
                    adapter.refresh()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            AppRepository.observe<GroupEvent>().collectLatest { event ->
                whenResumed {
                    adapter.refresh()
                }
            }
        }
    }

    /**
     * 保存实例状态
     */
    override fun onSaveInstanceState(outState: Bundle) {
        adapter.widget.value.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * 恢复实例状态
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        adapter.widget.value.restoreState(savedInstanceState)
    }
}
