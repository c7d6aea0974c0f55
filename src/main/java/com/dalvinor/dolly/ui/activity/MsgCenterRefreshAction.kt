/*
 * Reloads the message center list through the activity's adapter.
 */
package com.dalvinor.dolly.ui.activity

internal class MsgCenterRefreshAction(private val activity: MsgCenterActivity) : () -> Unit {
    override fun invoke() {
        activity.adapter.refresh()
    }
}
