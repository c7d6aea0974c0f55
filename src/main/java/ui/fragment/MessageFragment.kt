/*
 * Hosts the message screen: a three-page pager of single chat, group chat and collection lists
 * with tabs, a notice banner, and a start button that opens the group roles screen. The start
 * button is visible only on the first page. The banner text comes from the system params.
 * showPlacard displays it and records both the text and a shown flag in AppStore and in
 * preferences, so a later visit can hide a notice that was already stored.
 */
package ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseFragment
import app.store.AppStore
import app.click.ClickListenerAdapter
import com.dalvinor.dolly.databinding.FragmentMessageBinding
import com.dalvinor.dolly.ui.activity.group.GroupRolesActivity
import com.dolly.ai.R
import com.google.android.material.tabs.TabLayoutMediator
import dialog2.ClickHandler

class MessageFragment : BaseFragment<FragmentMessageBinding>() {
    override fun initViews(savedInstanceState: Bundle?) {
        // Nothing about the notice is set up when the system params are absent or the notice is
        // empty, including the click handler on imgB2.
        AppStore.systemParams?.let {
            val notice = it.app_notice
            if (!TextUtils.isEmpty(notice)) {
                val content = AppStore.savePlacard
                // The banner is hidden only when the shown flag is false and the saved text equals
                // the current notice. For example, saved 'A', notice 'A' and flag false give GONE,
                // while notice 'B' shows it again.
                if (AppStore.showPlacard) {
                    showPlacard(notice)
                } else {
                    if (TextUtils.isEmpty(content)) {
                        showPlacard(notice)
                    } else {
                        if (content == notice) {
                            binding.publicNotiLayout.visibility = View.GONE
                        } else {
                            showPlacard(notice)
                        }
                    }
                }
                binding.imgB2.setOnClickListener(ClickHandler(this, 3))
            }
        }

        binding.viewPager.adapter = MessagePagerAdapter(this)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.start.visibility = if (position == 0) View.VISIBLE else View.GONE
            }
        })

        binding.start.setOnClickListener(ClickListenerAdapter {
            val intent = Intent(context, GroupRolesActivity::class.java)
            intent.putExtras(bundleOf())
            startActivity(intent)
        })

        TabLayoutMediator(binding.indicator, binding.viewPager) { tab, position ->
            tab.text = getString(
                when (position) {
                    0 -> R.string.message
                    1 -> R.string.group
                    else -> R.string.collect
                }
            )
        }.attach()
    }

    fun showPlacard(notice: String) {
        if (TextUtils.isEmpty(notice)) {
            binding.publicNotiLayout.visibility = View.GONE
        } else {
            binding.publicNotiLayout.visibility = View.VISIBLE
            binding.txtContent.let {
                it.text = notice
                AppStore.savePlacard = notice
                val prefs = AppStore.prefs
                // prefs must already be set, otherwise the !! throws; the text and the flag are
                // written in two separate edits.
                prefs!!.edit { putString("save_placard", notice) }
                AppStore.showPlacard = true
                prefs.edit { putBoolean("if_show_placard", true) }
                it.isSelected = true
            }
        }
    }

    inner class MessagePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        /**
         * Must match the three cases in createFragment and the three tab titles set in initViews.
         */
        override fun getItemCount(): Int = 3

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> SingleChatFragment()
                1 -> GroupChatFragment()
                else -> CollectFragment()
            }
        }
    }
}
