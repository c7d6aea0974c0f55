/*
 * Iterates over the fragments the fragment manager lists and reads the runtime class of each
 * BaseStepFragment inside runCatching, so one fragment's exception does not end the loop.
 */
package com.dalvinor.dolly.ui.activity

import app.keyboard.KeyboardCallbacks
import ui.fragment.BaseStepFragment

class GenRoleFragmentsVisitor(
    private val activity: GenRoleActivity,
    callbacks: KeyboardCallbacks,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        activity.supportFragmentManager.fragments.forEach { fragment ->
            runCatching {
                if (fragment is BaseStepFragment<*>) fragment::class.java
            }
        }
    }
}
