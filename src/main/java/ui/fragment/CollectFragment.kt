/*
 * Shows two tabs over a ViewPager2, and both pages are CollectFragment2. The pager adapter sets
 * each page's mode through an "isGroup" argument, and TabLayoutMediator gives the tabs the roles
 * and group labels.
 */
package ui.fragment

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseFragment
import com.dalvinor.dolly.databinding.FragmentCollectBinding
import com.dolly.ai.R
import com.google.android.material.tabs.TabLayoutMediator

class CollectFragment: BaseFragment<FragmentCollectBinding>() {
    override fun initViews(savedInstanceState: Bundle?) {
        binding.viewPager.apply {
            adapter = CollectPagerAdapter(this@CollectFragment)
            // Swiping is off, so the page changes only through the tab indicator.
            isUserInputEnabled = false
        }
        // Index 0 is labelled roles and index 1 group, which matches the isGroup flag that
        // createFragment sets for each position.
        TabLayoutMediator(binding.indicator,binding.viewPager ){tab,index ->
            when(index){
                0->{
                    tab.text = getString(R.string.roles)
                }
                1->{
                    tab.text = getString(R.string.group)
                }
            }
        }.attach()
    }




    inner class CollectPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        /**
         * This count must stay in step with the tab labels in initViews.
         */
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            return CollectFragment2().apply {
                // Position 1 gets isGroup true and position 0 gets false.
                arguments = bundleOf(
                    "isGroup" to (position == 1)
                )
            }
        }
    }
}
