/*
 * Shows a paged list of chat messages with pull-to-refresh, an empty/error state layout and a
 * clickable banner whose visibility follows a timer flag. Everything is wired in initViews. A
 * coroutine feeds the view model's paging flow into the adapter, and load listeners stop the
 * refresh spinner. Refresh events from the repository call the adapter's refresh only while the
 * fragment is resumed. The adapter's bubble style is written to and read back from the instance
 * state bundle.
 */
package ui.fragment

import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.paging.LoadState
import animation.listener.ListItemAnimator
import app.ads.AdFreeHelper
import app.ads.AdType
import app.base.BaseFragment
import app.base.FooterPagingAdapter
import app.model.DefaultInterceptor
import app.model.RefreshEvent
import app.sharing.AppRepository
import app.ui.adapter.MessageAdapter3
import app.ui.callbacks.DimenConstants
import app.ext.onClick
import app.viewmodel.MsgPageViewModel
import com.dalvinor.dolly.databinding.FragmentMessageListBinding
import com.dolly.ai.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SingleChatFragment : BaseFragment<FragmentMessageListBinding>() {
    val viewModel: MsgPageViewModel by viewModels()

    /**
     * Lazy, so one adapter and its click handlers exist per fragment instance and are shared by
     * initViews and the save/restore overrides.
     */
    val pagingAdapter: MessageAdapter3 by lazy {
        MessageAdapter3().apply {
            onItemClick = CharactersOpener(this@SingleChatFragment)
            onMessageClick = ConversationMessageClickAction( this@SingleChatFragment,this)
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.list.itemAnimator = ListItemAnimator()
        // 15dp on both sides
        val horizontalPadding = (Resources.getSystem().displayMetrics.density * 15 + 0.5f).toInt()
        // The bottom padding together with clipToPadding = false lets rows scroll under the bottom
        // area while the last row can still end above it.
        binding.list.setPadding(
            horizontalPadding,
            binding.list.paddingTop,
            horizontalPadding,
            DimenConstants.iconSize
        )
        binding.list.clipToPadding = false
        binding.stateLayout.setLoadState(pagingAdapter)
        binding.stateLayout.setBuilder {
            emptyText = getString(R.string.role_empty)
            emptyClick = OpenMainPageAction(this@SingleChatFragment)
            emptyButtonText = getString(R.string.get_started)
            errorClick = RefreshMessagesAction(this@SingleChatFragment)
        }

        val adLayoutParams = binding.adLayout.layoutParams as FrameLayout.LayoutParams
        // Uses += so the icon size is added to whatever bottom margin the layout already set.
        adLayoutParams.bottomMargin += DimenConstants.iconSize
        binding.adLayout.layoutParams = adLayoutParams


        val activity = requireActivity()
        // API 30 and above read the status bar inset from the window metrics; older versions look
        // up the system dimension and fall back to 0 when it is absent.
        val topMargin: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = activity.windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
            insets.getInsets(WindowInsets.Type.statusBars()).top
        } else {
            val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                activity.resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }
        }
        binding.adLayout.topMargin = topMargin


        binding.refresh.setColorSchemeColors(Color.parseColor("#FFDF59BD"))

        binding.refresh.setOnRefreshListener {
            pagingAdapter.refresh()
        }

        binding.list.adapter = pagingAdapter.withLoadFooter()



        // Collection is suspended while not resumed; collectLatest cancels a pending submitData
        // when newer paging data arrives, and runCatching swallows any exception from the
        // collection.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            runCatching {
                viewModel.messageFlow.collectLatest {
                    pagingAdapter.submitData(it)
                }
            }
        }
        pagingAdapter.addOnPagesUpdatedListener {
            binding.refresh.isRefreshing = false
        }
        // A failed refresh may not produce a page update, so the spinner is also cleared here.
        pagingAdapter.addLoadStateListener { loadStates->
            if (loadStates.refresh is LoadState.Error) {
                binding.refresh.isRefreshing= false
            }
        }



        val count = AdFreeHelper.pageShowCount
        val adId= AdFreeHelper.getAdUnitId(AdType.CHAT)
        // Only the initial state; each later emission of timerFlag overrides it regardless of the
        // ad unit id.
        binding.adLayout.visibility = if (adId.isNullOrEmpty()) View.GONE else View.VISIBLE
            viewLifecycleOwner.lifecycleScope.launch {
                AdFreeHelper.timerFlag.collectLatest {
                    binding.adLayout.visibility = if(it) View.VISIBLE else View.GONE
            }
        }

        binding.adLayout.onClick {
            AdFreeHelper.cancelTimer()
            AdFreeHelper.startTimer()
            // Launched in the fragment's own scope rather than the view's, so it is not cancelled
            // when the view is destroyed.
            lifecycleScope.launch { getReward() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            AppRepository.observe<RefreshEvent>().collectLatest{
                // Defers the refresh until resumed; a newer event arriving first cancels the
                // waiting one, so bursts lead to a single refresh.
                whenResumed {
                    pagingAdapter.refresh()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            AppRepository.observe<DefaultInterceptor>().collectLatest{
                whenResumed {
                    pagingAdapter.refresh()
                }
            }
        }
    }



    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so the style is in the bundle that super saves.
        pagingAdapter.bubbleStyle.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        pagingAdapter.bubbleStyle.restoreState(savedInstanceState)


    }

}
