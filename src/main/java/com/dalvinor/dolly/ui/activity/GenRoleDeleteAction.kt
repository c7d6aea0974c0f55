package com.dalvinor.dolly.ui.activity

import androidx.lifecycle.lifecycleScope
import coroutines.launchTask

class GenRoleDeleteAction(
    private val activity: GenRoleActivity,
) : () -> Unit {
    override fun invoke() {
        // Runs in lifecycleScope, so it is cancelled if the activity is destroyed.
        activity.lifecycleScope.launchTask(block = GenRoleFinishCoroutine2(activity))
    }
}
