/*
 * Shows a two-page screen for one user id. A ViewPager2 pages between an unlock-cards fragment and
 * a moment-cards fragment, both given the same "uid" argument, while a TabLayoutMediator keeps the
 * tab strip in step with the pager.
 */
package com.dalvinor.dolly.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseActivity
import app.ext.fitStatusBar
import app.ext.bindClick
import app.util2.createLazy
import com.dalvinor.dolly.R
import com.dalvinor.dolly.databinding.ActivityChatCardBinding
import com.google.android.material.tabs.TabLayoutMediator
import ui.fragment.ChatMomentCardsFragment
import ui.fragment.UnlockCardsFragment

class ChatCardActivity : BaseActivity<ActivityChatCardBinding>() {

    companion object {
        const val DEFAULT_TAB = 0
    }

    /**
     * A missing "uid" extra yields 0, which both pages still receive.
     */
    private val uid by createLazy { intent.getIntExtra("uid", 0) }

    override fun initViews(bundle: Bundle?) {
        binding.titleBar.fitStatusBar()
        binding.icBack.bindClick { goBack() }

        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // This count must match the two branches in createFragment and the two tab titles
            // below.
            override fun getItemCount(): Int = 2

            override fun createFragment(position: Int): Fragment {
                return if (position == 0) {
                    UnlockCardsFragment().apply { arguments = bundleOf("uid" to uid) }
                } else {
                    ChatMomentCardsFragment().apply { arguments = bundleOf("uid" to uid) }
                }
            }
        }
        // The lambda runs once per page, so position 0 is titled "Cards" and position 1 "My Card";
        // each tab gets its own inflated text view.
        TabLayoutMediator(binding.indicator, binding.viewPager) { tab, position ->
            val tabView =
                LayoutInflater.from(this).inflate(R.layout.widget_custom_tab, null) as TextView
            tab.customView = tabView
            tab.text = if (position == 0) "Cards" else "My Card"
        }.attach()
    }
}
