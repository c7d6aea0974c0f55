/*
 * Shows the roles passed in the "roles" extra and lets the user pick one of them. Tapping a row
 * stores it as the adapter's selectedRole, redraws the list and hides the disabled overlay.
 * Confirm returns RESULT_OK with the current selectedRole under "child", then finishes;
 * selectedRole stays null until a row is tapped.
 */
package com.dalvinor.dolly.ui.activity.group

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import app.base.BaseActivity
import app.base.BaseBindingAdapter
import app.click.ClickListenerAdapter
import com.dalvinor.dolly.databinding.ActivityGroupTalkerBinding
import com.dalvinor.dolly.databinding.ItemGroupCheckBinding
import com.dalvinor.dolly.model.GroupRolesDetail
import com.dolly.ai.R
import app.dolly.util.NoOpBlockAction
import app.dolly.util.DollyUtils.loadImage as load
class GroupTalkerActivity : BaseActivity<ActivityGroupTalkerBinding>() {
    private val talkerAdapter by lazy { TalkerAdapter() }
    /**
     * Falls back to an empty list when the extra is absent.
     */
    private val selectedRoles: List<GroupRolesDetail> by lazy {
        intent.getParcelableArrayListExtra("roles") ?: emptyList()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = true
        binding.back.setOnClickListener(ClickListenerAdapter { onBackPressedDispatcher.onBackPressed() })
        binding.list.adapter = talkerAdapter
        talkerAdapter.submitList2(selectedRoles)
        // The whole list is redrawn so the previously selected row loses its check mark and the
        // new one gains it.
        talkerAdapter.onRoleClick = {
            talkerAdapter.selectedRole = it
            talkerAdapter.notifyDataSetChanged()
            binding.confirmDisable.isVisible = false
        }
        binding.confirm.setOnClickListener(ClickListenerAdapter {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("child", talkerAdapter.selectedRole)
            })
            finish()
        })
    }

    class TalkerAdapter : BaseBindingAdapter<GroupRolesDetail, ItemGroupCheckBinding>() {
        var selectedRole: GroupRolesDetail? = null
        var onRoleClick: ((GroupRolesDetail) -> Unit)? = null
        override fun bindItem(holder: BindingViewHolder, item: GroupRolesDetail, position: Int) {
            val binding = holder.binding as ItemGroupCheckBinding
            val detail = item
            binding.avatar.load(detail.avatar, R.drawable.holder_avatar, NoOpBlockAction)
            binding.name.text = detail.name
            // Selection is matched with equals against selectedRole, so only one row shows as
            // checked.
            val selected = detail == selectedRole
            binding.check.isSelected = selected
            // The listener is set again on each bind, so it always passes the item now shown in
            // that row.
            binding.root.setOnClickListener { onRoleClick?.invoke(detail) }
        }
    }

    companion object {
        const val initialIndex: Int = 0
    }
}
