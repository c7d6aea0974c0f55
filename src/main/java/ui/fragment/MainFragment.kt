/*
 * Shows roles in a snapping, infinitely looping carousel, together with the point balance, a
 * restricted-content toggle, and entry points to the recharge and search screens. Every role
 * reload goes through refreshRoles, which runs MainRefreshJob in the view lifecycle scope. A
 * reload is triggered on first resume, by recommendViewModel.events3, by AppStore.placardOut, and
 * by taps on the empty or error state. Flipping the toggle goes through switchCustomerType, which
 * updates AppStore and then runs changeSafe before refreshRoles.
 */
package ui.fragment

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.PagerSnapHelper
import app.base.BaseFragment
import app.chat.CustomerManager
import app.chat.observeCustomer
import app.store.AppStore
import app.ui.adapter.RoleDelegateAdapter
import app.viewmodel.DollyViewModel
import app.viewmodel.SquareViewModel
import com.dalvinor.dolly.databinding.FragmentMainBinding
import com.dalvinor.dolly.model.Role
import com.dalvinor.dolly.ui.activity.FindActivity
import com.dalvinor.dolly.ui.activity.RechargeActivity
import com.dalvinor.dolly.widget.layoutmanager.ScaleLayoutManager
import com.dolly.ai.R
import dialog2.showCommonDialog
import kotlinx.coroutines.launch
import usecase.cacheChanges
import app.ext.bindClick
import app.ext.fitStatusBar

class MainFragment : BaseFragment<FragmentMainBinding>() {
    val mainViewModel: DollyViewModel by viewModels()
    val recommendViewModel: SquareViewModel by activityViewModels()

    val roleAdapter by lazy {
        RoleDelegateAdapter().apply {
            onRoleAction = RoleSelectHandler(this@MainFragment)

            onTagClick = TagSearchLauncher(this@MainFragment)
        }
    }

    private val layoutManager by lazy {
        ScaleLayoutManager(requireContext()).apply {
            edgeDistance = Int.MAX_VALUE
            visibleItemLimit = -1
            // Rounds 5 density-independent pixels to whole pixels; for example, density 2.75 gives
            // 13.75 + 0.5 = 14.25, which truncates to 14.
            itemSpacing = (Resources.getSystem().displayMetrics.density * 5 + 0.5f).toInt()
            sideScale = 0.8f
            centerScale = 1.0f
            centerAlpha = 1.0f
            sideAlpha = 1.0f
        }
    }

    fun switchCustomerType(fragment: MainFragment, it: Int) {
        // Only a value of 1 marks the customer as not safe; any other value clears the flag. If
        // there is no customer, the copy is null.
        AppStore.notSafe = it == 1
        val customer = CustomerManager.getCustomer()
        AppStore.customer = customer?.copy(nsfwStatus = it)
        // changeSafe and refreshRoles run one after the other in the same coroutine, so roles are
        // reloaded only after changeSafe returns.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val nsfwStatus = it
            changeSafe(nsfwStatus, fragment)
            refreshRoles(fragment)
        }
    }

    /**
     * Each call starts its own coroutine, so repeated triggers can run several MainRefreshJob
     * instances at the same time.
     */
    internal fun refreshRoles(fragment: MainFragment) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            MainRefreshJob(fragment).run()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.title.fitStatusBar()
        binding.shadow.fitStatusBar()
        binding.viewpager2.adapter = this.roleAdapter
        // These values replace the 0.8 scale and 1.0 alpha that were set when the layout manager
        // was created.
        layoutManager.apply {
            sideScale = 0.9f
            sideAlpha = 0.8f
        }
        binding.viewpager2.layoutManager = layoutManager
        layoutManager.infinite = true

        PagerSnapHelper().attachToRecyclerView(binding.viewpager2)
        binding.viewpager2.itemAnimator = null
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emitted id flips isCollect on every item with that id. Every adapter item is
            // cast to Role.
            cacheChanges.collect { id ->
                roleAdapter.items.forEachIndexed { index, entity ->
                    if ((entity as Role).id == id) {
                        entity.isCollect = !entity.isCollect
                        roleAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
        // 是否查看限制内容
        binding.notSafe.visibility = if (CustomerManager.isSystemParamFlagSet()) View.GONE else View.VISIBLE
        observeCustomer {
            binding.money.text = it.point.toString()
            binding.notSafe.isSelected = it.nsfwStatus == 1
        }
        binding.money.bindClick {
            val intent = Intent(
                context,
                RechargeActivity::class.java,
            )
            startActivity(intent.putExtras(bundleOf()))
        }
        // A selected toggle opens a dialog through SwitchDialogLambda instead of changing state
        // here. An unselected toggle is selected at once and switches the status to 1.
        binding.notSafe.bindClick { it ->
            if (it.isSelected) {
                requireActivity().showCommonDialog(SwitchDialogLambda(this@MainFragment, it))
            } else {
                it.isSelected = !it.isSelected
                switchCustomerType(this, if (it.isSelected) 1 else 0)
            }
        }
        // 空布局点击刷新
        binding.loadLayout.apply {
            showLoadingState()
            setBuilder {
                emptyText = getString(R.string.role_empty)
                emptyClick = {
                    refreshRoles(this@MainFragment)
                }
                errorClick = {
                    refreshRoles(this@MainFragment)
                }
            }
        }

        binding.searchBar.bindClick {
            val intent = Intent(
                context,
                FindActivity::class.java,
            )
            startActivity(intent.putExtras(bundleOf()))
        }

        // 设置角色
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            refreshRoles(this@MainFragment)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            recommendViewModel.events3.collect {
                refreshRoles(this@MainFragment)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // placardIn only redraws the current items, while placardOut below reloads the whole
            // list.
            AppStore.placardIn.collect {
                roleAdapter.notifyDataSetChanged()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            AppStore.placardOut.collect {
                refreshRoles(this@MainFragment)
            }
        }

    }
}
