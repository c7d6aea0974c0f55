/*
 * Shows a paged list in one of two modes chosen by the "isGroup" argument: a group-history adapter
 * or a message adapter, each wired with its own click handlers. The chosen adapter is bound to the
 * list, the state layout and the swipe-refresh control, and is fed PagingData from the matching
 * view-model flow. Each page update stops the refresh spinner and scrolls to the top. The chosen
 * adapter's widget state is saved and restored with the fragment.
 */
package ui.fragment

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import animation.listener.ListItemAnimator
import app.base.BaseFragment
import app.ui.adapter.GroupHistoryAdapter
import app.ui.adapter.MessageAdapter2
import app.ui.callbacks.DimenConstants
import app.viewmodel.CollectViewModel
import com.dalvinor.dolly.databinding.FragmentListBinding
import com.dalvinor.dolly.widget.StateSaver
import com.dolly.ai.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CollectFragment2 : BaseFragment<FragmentListBinding>() {
    /**
     * Defaults to false when there are no arguments; every later branch reads this to pick the
     * adapter and flow.
     */
    val isGroup by lazy { arguments?.getBoolean("isGroup", false) ?: false }

    val collectAdapter by lazy {
        MessageAdapter2().also {
            it.onItemClick = CharactersLauncher(this)
            it.onMessageClick = MainMessageHandler(this, it)
        }
    }

    val groupAdapter by lazy {
        GroupHistoryAdapter().also {
            it.onItemClick = OpenCharactersLambda(this)
            it.onItemClick4 = GroupHistoryClickListener(this, it)
        }
    }

    private val viewModel by viewModels<CollectViewModel>()

    override fun initViews(bundle: Bundle?) {
        // Replaced at the withLoadFooter call below; the state layout keeps the bare adapter.
        binding.list.adapter = if (isGroup) groupAdapter else collectAdapter
        binding.list.itemAnimator = ListItemAnimator()
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        // 15dp on both sides, rounded to whole pixels
        binding.list.setPadding(
            (Resources.getSystem().displayMetrics.density * 15 + 0.5f).toInt(),
            binding.list.paddingTop,
            (15 * Resources.getSystem().displayMetrics.density + 0.5f).toInt(),
            DimenConstants.iconSize
        )
        // Lets rows scroll through the padding, including the bottom padding of
        // DimenConstants.iconSize.
        binding.list.clipToPadding = false

        binding.stateLayout.setLoadState(if (isGroup) groupAdapter else collectAdapter)
        binding.stateLayout.setBuilder {
            emptyText = getString(R.string.collect_empty)
            emptyClick = OpenMainPageFromHomeAction(this@CollectFragment2)
            emptyButtonText = getString(R.string.get_it_now)
            errorClick = CollectRefreshAction(this@CollectFragment2)
        }

        binding.refresh.setColorSchemeColors(Color.parseColor("#FFDF59BD"))
        binding.refresh.setOnRefreshListener(::refresh)

        // Wraps the adapter with a load footer, replacing the adapter set above.
        binding.list.adapter = (if (isGroup) groupAdapter else collectAdapter).withLoadFooter()

        (if (isGroup) groupAdapter else collectAdapter).addOnPagesUpdatedListener {
            // Posting the scroll makes it run after the list has handled the new pages.
            binding.refresh.isRefreshing = false
            binding.list.post(::onPagesUpdate)
        }
        (if (isGroup) groupAdapter else collectAdapter).addLoadStateListener { state ->
            if (state.refresh is LoadState.Error) binding.refresh.isRefreshing = false
        }

        // Tied to the view lifecycle so collection stops when the view is destroyed; collectLatest
        // cancels a pending submitData when newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            if (isGroup) viewModel.groupPages.collectLatest { groupAdapter.submitData(it) }
            else viewModel.collectPages.collectLatest { collectAdapter.submitData(it) }
        }
    }

    override fun onResume() {
        // Each resume reloads the list, so onPagesUpdate then scrolls it back to the top.
        super.onResume()
        (if (isGroup) groupAdapter else collectAdapter).refresh()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the active adapter's widget is saved, and the value must be a StateSaver or the
        // cast throws.
        if (isGroup) (groupAdapter.widget.value as StateSaver).saveState(outState)
        else (collectAdapter.messageWidget.value as StateSaver).saveState(outState)
    }

    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
        if (isGroup) (groupAdapter.widget.value as StateSaver).restoreState(bundle)
        else (collectAdapter.messageWidget.value as StateSaver).restoreState(bundle)
    }

    private fun refresh() = (if (isGroup) groupAdapter else collectAdapter).refresh()

    /**
     * Runs after every page update, not only the first load.
     */
    private fun onPagesUpdate() = binding.list.scrollToPosition(0)
}
