/*
 * Hosts the square screen, a ViewPager2 of SquaresFragment pages whose tabs are rebuilt from the
 * shared SquareViewModel's results, with the recommend tab always kept first. The
 * TabLayoutMediator labels and the adapter's page count both read the same live tabs list, which
 * only updateTabs changes. The NSFW toggle writes AppStore and the cached customer, then a
 * coroutine updates the user, refreshes the view model and posts SafeModeChangeEvent. Customer
 * observers and the scrolling flow decide whether the life or recharge entry is visible.
 */
package ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseFragment
import app.base.showLoading
import android.text.TextUtils
import app.ext.onClick
import com.dalvinor.dolly.databinding.FragmentSquareBinding
import com.dalvinor.dolly.model.Tab
import com.dalvinor.dolly.ui.activity.FindActivity
import com.dolly.ai.R
import com.google.android.material.tabs.TabLayoutMediator
import app.chat.CustomerManager
import app.chat.observeCustomer
import dialog2.showCommonDialog
import app.sharing.AppRepository
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.model.SafeModeChangeEvent
import app.store.AppStore
import app.chat.LifeManager
import app.chat.RechargeActivityManager
import dialog2.LifeDialog
import dialog2.RechargeActivityDialog
import app.viewmodel.SquareRefreshLambda
import app.viewmodel.SquareViewModel

class SquareFragment : BaseFragment<FragmentSquareBinding>() {
    /**
     * Position 0 is always the recommend tab with a null id; updateTabs only edits positions 1
     * onward.
     */
    private val tabs: MutableList<Tab> by lazy {
        mutableListOf(Tab(null, getString(R.string.recommend)))
    }

    private val pagerAdapter: TabPagerAdapter by lazy {
        TabPagerAdapter()
    }
    /**
     * Scoped to the host activity, so results and scrolling come from the instance its other
     * fragments share.
     */
    private val viewModel: SquareViewModel by activityViewModels()

    /**
     * Holds the last posted tab-insertion runnable so a newer updateTabs call can cancel it before
     * it runs.
     */
    private var pendingTabs: Runnable? = null

    override fun initViews(savedInstanceState: Bundle?) {
        with(binding) {
            // Keeps up to 100 pages on each side alive, so switching tabs does not recreate their
            // fragments.
            viewpager2.offscreenPageLimit = 100
            viewpager2.adapter = pagerAdapter

            // 初始化 TabLayoutMediator
            TabLayoutMediator(indicator, viewpager2) { tab, position ->
                tab.text = tabs[position].roleName
            }.attach()

            notSafe.visibility = if (CustomerManager.isSystemParamFlagSet()) View.GONE else View.VISIBLE

            // 根据用户的 NSFW 状态更新图标的选中状态。
            observeCustomer {
                notSafe.isSelected = it.nsfwStatus == 1
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.results.collectLatest {
                    updateTabs(it)
                }
            }

            notSafe.onClick {
                // A selected icon is not switched off here; the dialog built by
                // SwitchAccountDialogConfig handles that case. The else branch always turns the
                // flag on, so changeSafe receives 1.
                if (it.isSelected) {
                    requireActivity().showCommonDialog(SwitchAccountDialogConfig(it, this@SquareFragment))
                } else {
                    it.isSelected = !it.isSelected
                    changeSafe(if (it.isSelected) 1 else 0)
                }
            }

            search.onClick {
                startActivity(Intent(context, FindActivity::class.java).apply {
                    putExtras(bundleOf())
                })
            }

            observeCustomer { customer ->
                val showLife = CustomerManager.canUseFeature() && customer.status != 2 && !TextUtils.isEmpty(
                    LifeManager.lifePrice?.vipProductId
                )
                // Both checks need canUseFeature, and their status tests are opposite (not 2
                // versus 2), so at most one of the life and recharge entries is visible.
                val showRecharge = CustomerManager.canUseFeature() && customer.status == 2 && RechargeActivityManager.isReady()
                imgLife.visibility = if (showLife) View.VISIBLE else View.GONE
                edLife.visibility = if (showLife) View.VISIBLE else View.GONE
                edRecharge.visibility = if (showRecharge) View.VISIBLE else View.GONE
                imgRecharge.visibility = if (showRecharge) View.VISIBLE else View.GONE
                RechargeActivityManager.showEnterAnimation(imgRecharge)
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Hides the recharge entry while a list scrolls and restores it when idle.
                viewModel.scrolling.collect {
                    if (it) RechargeActivityManager.hideEnterAnimation(imgRecharge, edRecharge)
                    else RechargeActivityManager.showEnterAnimation(imgRecharge)
                }
            }

            edLife.onClick { LifeDialog().showSafely(requireActivity().supportFragmentManager) }

            edRecharge.onClick { RechargeActivityDialog().showSafely(requireActivity().supportFragmentManager) }
        }
    }

    // 保留第一个推荐标签，移除其余标签
    private fun updateTabs(tags: List<Tab>) {

        val old = tabs.size
        if (1 < tabs.size) {
            // Example: with recommend plus three categories, old is 4, positions 1 to 3 are
            // cleared and a removal of 3 items is reported; with only recommend the count is 0.
            tabs.subList(1, old).clear()
        }
        pagerAdapter.notifyItemRangeRemoved(1, old - 1)

        pendingTabs?.let { binding.indicator.removeCallbacks(it) }
        // Insertion is deferred to a post on the indicator, so if two result lists arrive in quick
        // succession, only the latest list is added.
        val addTags = Runnable {
            tabs.addAll(tags)
            pagerAdapter.notifyItemRangeInserted(1, tags.size)
        }
        pendingTabs = addTags
        binding.indicator.post(addTags)
    }

    fun changeSafe(value: Int) {

        // Local state changes before the coroutine below runs, so observers see the new flag at
        // once.
        AppStore.notSafe = value == 1

        AppStore.customer = CustomerManager.getCustomer()?.copy(nsfwStatus = value)

        // The refresh and SafeModeChangeEvent follow updateUserInfo in order, so listeners are
        // notified only after that call returns.
        viewLifecycleOwner.lifecycleScope.launch {
            showLoading()
            CustomerManager.updateUserInfo(nsfw = value)
            SquareRefreshLambda(viewModel).invoke()
            AppRepository.post(SafeModeChangeEvent())
        }
    }

    private inner class TabPagerAdapter : FragmentStateAdapter(this@SquareFragment) {

        override fun getItemCount(): Int = tabs.size

        override fun createFragment(position: Int): Fragment {
            return SquaresFragment().apply {
                // Only tabs with an id get a "category" argument; the recommend tab's page is
                // built with no arguments.
                if (tabs[position].id != null) {
                    arguments = bundleOf("category" to tabs[position].id)
                }
            }
        }
    }
}
