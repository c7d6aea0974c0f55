/*
 * Shows the user's public roles in four tabs: all, in review, rejected and passed. Each tab is a
 * GenerateChildFragment whose arguments carry private = false and, except for the first tab, a
 * review status.
 */
package ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseFragment
import app.util2.createLazy
import com.dalvinor.dolly.databinding.FragmentGenerate1Binding
import com.dolly.ai.R
import com.google.android.material.tabs.TabLayoutMediator

class PublicRoleTabsFragment : BaseFragment<FragmentGenerate1Binding>() {

    /**
     * The order must match the tab positions used in createFragment, and the list size sets the
     * tab count.
     */
    private val roleTitles: List<String> by createLazy {
        listOf(
            getString(R.string.all_roles),
            getString(R.string.in_review),
            getString(R.string.be_rejected),
            getString(R.string.passed)
        )
    }
    override fun initViews(savedInstanceState: Bundle?) {
        // With four tabs, a limit of 4 keeps every page alive once created, so switching tabs does
        // not rebuild the child lists.
        binding.viewPager.offscreenPageLimit = 4
        binding.viewPager.adapter = RoleTabAdapter()
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = roleTitles[position]
        }.attach()
    }

    private inner class RoleTabAdapter : FragmentStateAdapter(this@PublicRoleTabsFragment) {
        override fun getItemCount(): Int = roleTitles.size

        override fun createFragment(position: Int): Fragment {
            return GenerateChildFragment().apply {
                arguments = Bundle().apply {
                    // Every page gets private = false; this is the only difference from
                    // PrivateRoleTabsFragment.
                    putBoolean("private", false)
                    // Position 0 puts no "status" key, so the "all roles" tab is not filtered. For
                    // example, position 3 stores status 2.
                    if (position > 0) {
                        // Tab index to review status: in review = 1, rejected = 3, passed = 2
                        putInt("status", when (position) {
                            1 -> 1
                            2 -> 3
                            else -> 2
                        })
                    }
                }
            }
        }
    }
}
