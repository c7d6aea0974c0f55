/*
 * Shows a two-tab screen of unlockable cards, with role cards on the first tab and group scenes on
 * the second. A ViewPager2 holds the pages, and a TabLayoutMediator binds them to the tab
 * indicator. The pager adapter and the tab titles follow the same position order.
 */
package com.dalvinor.dolly.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseActivity
import com.dalvinor.dolly.R
import com.dalvinor.dolly.databinding.ActivityUnlockCardsBinding
import com.google.android.material.tabs.TabLayoutMediator
import ui.fragment.GroupCardsFragment
import ui.fragment.UnlockCardsFragment2
import app.ext.click
import app.ext.fitStatusBar

class UnlockCardsActivity : BaseActivity<ActivityUnlockCardsBinding>() {

    companion object {
        @JvmField
        val initialTab = 0
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.backLayout.fitStatusBar()
        binding.icBack.click { goBack() }

        binding.viewPager.adapter = UnlockCardsPagerAdapter(this)

        // Titles must follow the adapter's order: position 0 is the role card tab and any other
        // position is the group scene tab. attach() is what links the tabs to the pager.
        TabLayoutMediator(binding.indicator, binding.viewPager) { tab, position ->
            tab.text = when (position) {
                0 -> getString(R.string.unlock_role_card)
                else -> getString(R.string.group_scene)
            }
        }.attach()
    }
    /**
     * FragmentStateAdapter creates each page fragment when it is first needed.
     */
    class UnlockCardsPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount() = 2

        override fun createFragment(position: Int): Fragment {
            // Position 1 gives GroupCardsFragment and every other position, here only 0, gives
            // UnlockCardsFragment2.
            return if (position == 1) {
                GroupCardsFragment()
            } else {
                UnlockCardsFragment2()
            }
        }
    }
}
