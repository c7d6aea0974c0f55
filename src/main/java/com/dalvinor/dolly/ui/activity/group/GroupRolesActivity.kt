/*
 * Lets the user pick up to ten roles for a new group chat. Two tabs, "hot" and "mine", each hold a
 * GroupRoleSearchFragment. Selections reach the activity through RolesViewModel.roleDetails, and
 * the activity adds or removes them in roleAdapter's strip, the title counter and the confirm
 * overlay. Typed text is kept in viewModel.query and sent on searchEvents when the search button
 * is pressed or the key listener fires. Confirm hands the selected list to StartGroupActivity and
 * closes this screen.
 */
package com.dalvinor.dolly.ui.activity.group

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseActivity
import app.base.BaseBindingAdapter
import app.click.ClickListenerAdapter
import com.dalvinor.dolly.databinding.ActivityGroupRolesBinding
import com.dalvinor.dolly.databinding.ItemGroupCheckedBinding
import com.dalvinor.dolly.model.GroupRolesDetail
import com.dolly.ai.R
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import app.group.generate.GroupRolesKeyListener
import app.group.generate2.GroupRoleSearchFragment
import app.dolly.util.KeyboardUtil
import app.dolly.util.NoOpBlockAction
import app.dolly.util.DollyUtils.loadImage as load
import app.viewmodel.RolesViewModel

class GroupRolesActivity : BaseActivity<ActivityGroupRolesBinding>() {
    val roleAdapter by lazy { RoleAdapter() }
    private val concatAdapter = ConcatAdapter()
    val viewModel by viewModels<RolesViewModel>()
    private val pagerAdapter by lazy { RolesPagerAdapter(this) }

    override fun initViews(savedInstanceState: Bundle?) {
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = true
        // Optional role from the launching intent; when present it is preselected at the end of
        // initViews, after the selection collector is running.
        val initialRole = intent.getParcelableExtra<GroupRolesDetail>("role")
        binding.viewpager2.also {
            it.adapter = RolesPagerAdapter(this)
            // With only two pages, a limit of 2 keeps both tab fragments alive while the user
            // switches tabs.
            it.offscreenPageLimit = 2
        }
        // Position 0 is labelled hot and position 1 mine, matching the "mine" flag that
        // createFragment gives page 1.
        TabLayoutMediator(binding.indicator, binding.viewpager2) { tab, position ->
            tab.text = getString(if (position == 0) R.string.hot else R.string.mine)
        }.attach()
        concatAdapter.addAdapter(roleAdapter)
        binding.back.setOnClickListener(ClickListenerAdapter { onBackPressedDispatcher.onBackPressed() })
        binding.roles.adapter = concatAdapter
        // Shows the selected count out of 10, for example "(3/10)" with three roles chosen.
        binding.title.text = getString(R.string.start_a_group_chat) + "(${roleAdapter.items.size}/10)"

        binding.searchContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The query is stored only when it differs from the last one. An emptied field emits
            // at once so results reset; non-empty text waits for the search button or key
            // listener. The search button is enabled only while there is text.
            override fun afterTextChanged(s: Editable?) {
                viewModel.also {
                    val query = s.toString()
                    if (it.query != query) {
                        it.query = query
                        if (query.isEmpty()) {
                            it.searchEvents.tryEmit(query)
                        }
                    }
                }
                binding.search.isEnabled = !s.isNullOrEmpty()
            }

        })
        binding.searchContent.setOnKeyListener(GroupRolesKeyListener(this))
        binding.search.setOnClickListener(ClickListenerAdapter {
            viewModel.searchEvents.tryEmit(viewModel.query)
            KeyboardUtil.hideKeyboard(this)
        })

        lifecycleScope.launch {
            // Each emitted role carries its own isChecked state: unchecked removes the entry with
            // the same id, and an id not in the list changes nothing; checked appends it.
            viewModel.roleDetails.collect {
                if (!it.isChecked) {
                    val findIndex = roleAdapter.items.indexOfFirst { detail -> (detail as GroupRolesDetail).id == it.id }
                    if (findIndex > -1) {
                        roleAdapter.removeAt(findIndex)
                    }
                    if (roleAdapter.items.size == 0) {
                        roleAdapter.notifyDataSetChanged()
                    }
                } else {
                    roleAdapter.addItem(it)
                    binding.roles.post {
                        roleAdapter.notifyItemInserted(roleAdapter.itemCount - 1)
                    }
                }
                // After every add or remove, the counter, the strip's visibility and the confirm
                // overlay are refreshed together.
                binding.title.text = getString(R.string.start_a_group_chat) + "(${roleAdapter.items.size}/10)"
                binding.roles.isVisible = roleAdapter.items.size > 0
                updateConfirmVisibility()
            }
        }

        binding.confirm.setOnClickListener(ClickListenerAdapter {
            // Copied into an ArrayList so it can be put in the bundle under "roles".
            val list = ArrayList(roleAdapter.items)
            val intent = Intent(this, StartGroupActivity::class.java).apply { putExtras(bundleOf("roles" to list)) }
            startActivity(intent)
            finish()
        })

        if (initialRole != null) {
            // A copy with isChecked set to true is passed, so the toggle treats it as a selection
            // and the intent's own object stays unchanged.
            val role = initialRole.copy().apply {
                isChecked = true
            }
            viewModel.toggle(role)
        }
    }

    fun updateConfirmVisibility() {
        // The disabled overlay stays shown until at least two roles are selected; with one role it
        // is still visible.
        binding.confirmDisable.isVisible = roleAdapter.itemCount < 2
    }

    class RoleAdapter : BaseBindingAdapter<GroupRolesDetail, ItemGroupCheckedBinding>() {

        override fun bindItem(holder: BindingViewHolder, item: GroupRolesDetail, position: Int) {
            val binding = holder.binding as ItemGroupCheckedBinding
            val detail = item
            binding.avatar.load(detail.avatar, R.drawable.holder_avatar, NoOpBlockAction)
        }

    }

    class RolesPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            val fragment = GroupRoleSearchFragment()
            // Page 1 gets mine=true and page 0 gets false.
            fragment.arguments = bundleOf("mine" to (position == 1))
            return fragment
        }


    }

    companion object{
        const val initialIndex: Int = 0
    }
}
