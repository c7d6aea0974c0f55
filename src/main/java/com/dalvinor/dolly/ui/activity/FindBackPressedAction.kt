/*
 * Delegates to handleOnBackPressed on the given FindBackPressCallback.
 */
package com.dalvinor.dolly.ui.activity

internal class FindBackPressedAction(private val activity: FindActivity.FindBackPressCallback) : () -> Unit {
    override fun invoke() {
        activity.handleOnBackPressed()
    }
}
