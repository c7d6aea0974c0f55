/*
 * Runs the view model's unlockAll in a coroutine tied to the activity's lifecycle.
 */
package com.dalvinor.dolly.ui.activity

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class GroupRoleLaunchAction(private val activity: GroupRoleActivity) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch {
            activity.viewModel.unlockAll()
        }
    }
}
