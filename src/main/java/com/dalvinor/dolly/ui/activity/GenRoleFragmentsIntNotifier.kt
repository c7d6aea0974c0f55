/*
 * Passes the received int to onStepChanged on each BaseStepFragment the fragment manager lists;
 * runCatching keeps one fragment's exception from stopping the rest.
 */
package com.dalvinor.dolly.ui.activity

import app.keyboard.KeyboardCallbacks
import ui.fragment.BaseStepFragment

class GenRoleFragmentsIntNotifier(
    private val activity: GenRoleActivity,
    callbacks: KeyboardCallbacks,
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        activity.supportFragmentManager.fragments.forEach { fragment ->
            runCatching {
                if (fragment is BaseStepFragment<*>) fragment.onStepChanged(it)
            }
        }
    }
}
