/*
 * Lists public roles in four tabs, each page a GroupGenerateChild2Fragment whose arguments set
 * "private" to false. The size of tabTitles fixes the page count, and TabLayoutMediator labels
 * each tab from the same list by position.
 */
package app.group.generate2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseFragment
import com.dalvinor.dolly.databinding.FragmentGenerate1Binding
import com.dolly.ai.R
import com.google.android.material.tabs.TabLayoutMediator

class PublicGenerateFragment : BaseFragment<FragmentGenerate1Binding>() {

    private val tabTitles: List<String> by lazy {
        listOf(getString(R.string.all_roles), getString(R.string.in_review), getString(R.string.be_rejected), getString(R.string.passed))
    }
    override fun initViews(savedInstanceState: Bundle?) {
        // With 4 off-screen pages allowed, all four tabs stay created and keep their loaded lists
        // while the user swipes.
        binding.viewPager.offscreenPageLimit = 4
        binding.viewPager.adapter = PublicPagesAdapter()
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = tabTitles[position]
            }).attach()
    }

    private inner class PublicPagesAdapter: FragmentStateAdapter(this@PublicGenerateFragment) {
        override fun getItemCount(): Int {
            return tabTitles.size
        }

        override fun createFragment(position: Int): Fragment {
            val fragment = GroupGenerateChild2Fragment()
            val bundle = Bundle()
            bundle.putBoolean("private", false)
            // Position 0 omits status entirely. Position 1 sends 1, position 2 (be_rejected) sends
            // 3, and any later position, here only 3 (passed), sends 2.
            if (position > 0) {
                val status = when(position) {
                    1 -> 1
                    2 -> 3
                    else -> 2
                }
                bundle.putInt("status", status)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
