/*
 * Runs a two-page group-creation flow in a ViewPager2, with the first and second fragments both
 * given the view model's groupId. The activity tracks currentPage itself and changes pages only
 * through showPage, which also rewrites the "(n/2)" title. A coroutine collects viewModel.events2:
 * Next advances a page, GroupIdleState opens a failure dialog, and GroupNavigate posts to
 * AppRepository, then hands off to GeneratesActivity. Back steps to the previous page, or on the
 * first page asks for confirmation before backClickSuspend runs.
 */
package com.dalvinor.dolly.ui.activity.group

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseActivity
import com.dalvinor.dolly.databinding.ActivityCreateGroupBinding
import com.dalvinor.dolly.ui.activity.GeneratesActivity
import com.dolly.ai.R
import dialog2.showCommonDialog
import kotlinx.coroutines.launch
import app.sharing.AppRepository
import app.util2.createLazy
import dialog.GroupGenFailDialog
import app.group.generate2.CreateGroupOneFragment
import app.group.generate2.CreateGroupSecondFragment
import kotlinx.coroutines.flow.collectLatest
import app.group.state.GroupIdleState
import app.group.state.GroupNavigate
import app.group.state.GroupUiState
import app.group.generate.backClickSuspend
import app.group.generate.deleteGroupSuspend
import app.group.generate.GenerateGroupViewModel
import app.ext.onClick

@SuppressLint("SetTextI18n", "StringFormatInvalid")
class CreateGroupActivity : BaseActivity<ActivityCreateGroupBinding>() {

    var currentPage = FIRST_PAGE
    private val pagerAdapter by createLazy { GroupPagerAdapter() }
    /**
     * The factory builds the view model through CreateGroupViewModelInitializer, which is given
     * this activity.
     */
    val viewModel by viewModels<GenerateGroupViewModel> {
        viewModelFactory {
            addInitializer(GenerateGroupViewModel::class, CreateGroupViewModelInitializer(this@CreateGroupActivity))
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // After recreation the saved page is restored; on a fresh start it falls back to
        // FIRST_PAGE.
        val defaultPosition = savedInstanceState?.getInt("currentPosition") ?: FIRST_PAGE
        showPage(defaultPosition)

        binding.viewPager2.adapter = pagerAdapter
        binding.viewPager2.offscreenPageLimit = 2
        // The header back button goes through the dispatcher, so it takes the same path as the
        // callback registered below.
        binding.back.onClick {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.viewPager2.isUserInputEnabled = false


        lifecycleScope.launch {
            // The collection runs in lifecycleScope, so it stops when the activity is destroyed.
            viewModel.events2.collectLatest {
                when (it) {
                    // From page 0 this calls showPage(1), which shows the second fragment.
                    GroupUiState.Next -> showPage(currentPage + 1)
                    GroupIdleState -> {
                        GroupGenFailDialog().apply {
                            // The dialog receives the current groupId and custom set to true.
                            arguments = bundleOf(
                                "group_id" to viewModel.groupId,
                                "custom" to true
                            )
                        }.showSafely(supportFragmentManager)
                    }
                    is GroupNavigate -> {
                        // GroupNavigate(0) is posted to AppRepository before this screen leaves.
                        AppRepository.post(GroupNavigate(0))
                        val intent = Intent(this@CreateGroupActivity, GeneratesActivity::class.java)
                        // With CLEAR_TOP and SINGLE_TOP, an existing GeneratesActivity in the task
                        // has the activities above it cleared and receives this intent itself
                        // instead of a new instance being created.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        intent.putExtras(
                            bundleOf(
                                "group" to true,
                                "private" to !viewModel.form.isPublic
                            )
                        )
                        startActivity(intent)
                        // Finishing keeps this flow from staying on the back stack after the
                        // hand-off.
                        finish()
                    }
                    else -> Unit
                }
            }
        }


        binding.delete.onClick {
            // The delete runs only from the dialog's negative action, as a coroutine in
            // lifecycleScope.
            showCommonDialog { subtitle = getString(R.string.delete_group); onNegative = { lifecycleScope.launch { deleteGroupSuspend(this@CreateGroupActivity) } } }
        }
        onBackPressedDispatcher.addCallback(this) {
            // On page 1, back returns to page 0; only on page 0 does the exit dialog appear.
            if (currentPage > 0) {
                showPage(currentPage - 1)
            } else {
                showCommonDialog { subtitle = getString(R.string.group_exit); onNegative = { lifecycleScope.launch { backClickSuspend(this@CreateGroupActivity) } } }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saving currentPage lets initViews restore the same step after recreation.
        outState.putInt("currentPosition", currentPage)
        super.onSaveInstanceState(outState)
    }

    fun showPage(page: Int) {
        currentPage = page
        // For page 0 the title ends in "(1/2)", because the number shown is the page index plus
        // one.
        binding.title.text = "${getString(R.string.create_group_chat)}(${page + 1}/$PAGE_COUNT)"
        binding.viewPager2.currentItem = currentPage
    }

    inner class GroupPagerAdapter : FragmentStateAdapter(this@CreateGroupActivity) {
        override fun getItemCount(): Int = PAGE_COUNT

        override fun createFragment(position: Int): Fragment {
            val fragment = when (position) {
                FIRST_PAGE -> CreateGroupOneFragment()
                else -> CreateGroupSecondFragment()
            }
            // Both pages read viewModel.groupId at the moment the adapter creates them.
            fragment.arguments = bundleOf("group_id" to viewModel.groupId)
            return fragment
        }
    }

    companion object {
        private const val PAGE_COUNT = 2
        private const val FIRST_PAGE = 0

    }

}
