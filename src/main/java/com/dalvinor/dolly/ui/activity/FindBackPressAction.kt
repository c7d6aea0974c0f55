/*
 * Forwards an invocation to the find screen's back-press callback handler.
 */
package com.dalvinor.dolly.ui.activity

internal class FindBackPressAction(private val callback: FindActivity.FindBackPressCallback) :
    () -> Unit
{
    override fun invoke() {
        callback.handleOnBackPressed()
    }
}
