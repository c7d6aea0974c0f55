/*
 * Saves the generated role and closes the screen, all within one lifecycle coroutine.
 */
package com.dalvinor.dolly.ui.activity

import androidx.lifecycle.lifecycleScope
import ui.fragment.BaseStepFragment
import kotlinx.coroutines.launch

internal class GenRoleLaunchAction(private val activity: GenRoleActivity) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch {
            // Each BaseStepFragment loads its step data before saveRole runs, and finish waits
            // until saveRole returns.
            activity.supportFragmentManager.fragments.forEach {
                if (it is BaseStepFragment<*>) {
                    it.loadStepData()
                }
            }
            activity.viewModel.saveRole()
            activity.finish()
        }
    }
}
