/*
 * Runs the role view model's unlockAll on lifecycleScope, so the work stops when the activity is
 * destroyed.
 */
package com.dalvinor.dolly.ui.activity

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
class RoleLaunchAction(
    private val activity: RoleActivity
) : Function0<Unit> {

    override operator fun invoke() {
        activity.lifecycleScope.launch(block = RoleActionCoroutine(activity))
    }
}
