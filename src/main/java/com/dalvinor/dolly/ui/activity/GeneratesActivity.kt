/*
 * Shows a two-page pager of GeneratesFragment, where page 0 is personal and page 1 is group, as
 * set by the "isGroup" argument. The page is chosen from whether the intent has a "group" extra,
 * both at creation and in onNewIntent. A later intent also pushes its "private" flag into one of
 * two shared flows kept in the companion. Swiping is turned off, so only taps on the tabs and
 * incoming intents change the page.
 */
package com.dalvinor.dolly.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseActivity
import com.dalvinor.dolly.databinding.ActivityGeneratesBinding
import com.dolly.ai.R
import com.google.android.material.tabs.TabLayoutMediator
import app.ext.setDebouncedClick
import ui.fragment.GeneratesFragment
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class GeneratesActivity : BaseActivity<ActivityGeneratesBinding>() {
    override fun initViews(savedInstanceState: Bundle?) {
        with(binding) {
            back.setDebouncedClick {
                onBackPressedDispatcher.onBackPressed()
            }
            viewPager.adapter = GeneratesPagerAdapter()
            // A limit of 2 covers both pages, so neither fragment is dropped while the other is
            // shown.
            viewPager.offscreenPageLimit = 2
            viewPager.isUserInputEnabled = false
            TabLayoutMediator(indicator, viewPager) { tab, position ->
                tab.text = when (position) {
                    0 -> getString(R.string.edit_1)
                    1 -> getString(R.string.edit_group)
                    else -> null
                }
            }.attach()
            selectTab(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        selectTab(intent)
        // The value of "group" picks the flow, and nothing is emitted unless "private" is present.
        if (intent.getBooleanExtra("group", false)) {
            if (intent.hasExtra("private")) {
                // With replay 1 and DROP_OLDEST, tryEmit never fails, and a later collector still
                // receives the latest flag.
                groupEvents.tryEmit(intent.getBooleanExtra("private", false))
            }
        } else {
            if (intent.hasExtra("private")) {
                personalEvents.tryEmit(intent.getBooleanExtra("private", false))
            }
        }
    }

    fun selectTab(intent: Intent) {
        if (intent.hasExtra("group")) {
            binding.viewPager.setCurrentItem(1)
        } else {
            binding.viewPager.setCurrentItem(0)
        }
    }

    inner class GeneratesPagerAdapter : FragmentStateAdapter(this@GeneratesActivity) {
        override fun getItemCount() = 2

        /**
         * Each page receives the same "private" flag from the intent, and position 1 alone is
         * marked as the group page.
         */
        override fun createFragment(position: Int): Fragment = GeneratesFragment().apply {
            arguments = bundleOf(
                "isGroup" to (position == 1),
                "private" to intent.getBooleanExtra("private", false)
            )
        }
    }

    companion object {
        /**
         * Held in the companion, so these flows are shared by every instance and keep their last
         * value for the life of the process.
         */
        val personalEvents = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        val groupEvents = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    }
}
