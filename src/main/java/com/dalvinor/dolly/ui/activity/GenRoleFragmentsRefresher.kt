/*
 * Calls onStepStart on each BaseStepFragment the fragment manager lists, skipping other fragments;
 * runCatching keeps one failure from ending the loop.
 */
package com.dalvinor.dolly.ui.activity

import app.keyboard.KeyboardCallbacks
import ui.fragment.BaseStepFragment

class GenRoleFragmentsRefresher(
    private val activity: GenRoleActivity,
    callbacks: KeyboardCallbacks,
) : () -> Unit {
    override fun invoke() {
        activity.supportFragmentManager.fragments.forEach { fragment ->
            runCatching {
                if (fragment is BaseStepFragment<*>) fragment.onStepStart()
            }
        }
    }
}
