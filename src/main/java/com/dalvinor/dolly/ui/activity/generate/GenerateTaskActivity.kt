/*
 * Shows a task list in four tabs, each page a GenTaskFragment in a ViewPager2. The first tab's
 * fragment gets no arguments, and each other tab's fragment gets a "status" code. The tabTitles
 * list supplies both the tab labels and the page count. A tip banner stays hidden once it has been
 * dismissed.
 */
package com.dalvinor.dolly.ui.activity.generate

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseActivity
import com.dalvinor.dolly.databinding.ActivityGenerateTaskBinding
import com.dolly.ai.R
import com.google.android.material.tabs.TabLayoutMediator
import app.util2.createLazy
import app.store.AppStore
import ui.fragment.GenTaskFragment
import app.ext.bind
import app.ext.fitStatusBar

class GenerateTaskActivity : BaseActivity<ActivityGenerateTaskBinding>() {
    val tabTitles by createLazy {
        listOf(
            getString(R.string.all_tasks),
            getString(R.string.success),
            getString(R.string.generating),
            getString(R.string.failed)
        )
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.backLayout.fitStatusBar()
        binding.icBack.bind { goBack() }

        // With four pages, a limit of 4 keeps every page's fragment alive, so switching tabs does
        // not rebuild them.
        binding.viewPager.offscreenPageLimit = 4
        // Swiping is off, so pages change only when a tab is tapped through the mediator below.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = TaskPagerAdapter()
        TabLayoutMediator(binding.tab, binding.viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()

        // Shown only while AppStore.enabled is false; closing the tip sets that flag.
        binding.tip.isVisible = !AppStore.enabled

        binding.close.bind {
            binding.tip.isVisible = false
            AppStore.enabled = true
        }
    }

    inner class TaskPagerAdapter : FragmentStateAdapter(this@GenerateTaskActivity) {
        override fun createFragment(position: Int): Fragment {
            val fragment: Fragment = GenTaskFragment()
            // Position 0 is the all-tasks tab, so its fragment gets no "status" key; position 3
            // falls to the else branch and gets -1.
            if (position > 0) {
                // Maps the tab to its status filter: success, generating, failed
                fragment.arguments = bundleOf(
                    "status" to when (position) {
                        1 -> 1
                        2 -> 0
                        else -> -1
                    }
                )
            }
            return fragment
        }

        /**
         * Tying the count to tabTitles keeps the mediator's tabTitles[position] lookup in range.
         */
        override fun getItemCount(): Int = tabTitles.size
    }
}
