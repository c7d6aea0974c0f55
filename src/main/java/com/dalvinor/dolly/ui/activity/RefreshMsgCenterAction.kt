/*
 * Reloads the message center list by calling refresh on the activity's adapter.
 */
package com.dalvinor.dolly.ui.activity

class RefreshMsgCenterAction(
    private val activity: MsgCenterActivity,
) : () -> Unit {
    override fun invoke() {
        activity.adapter.refresh()
    }
}
