/*
 * Returns a new MsgCenterPagingSource, an inner class bound to the activity, on each call.
 */
package com.dalvinor.dolly.ui.activity

class MsgCenterItemFactory(
    private val activity: MsgCenterActivity,
) : () -> Any {
    override fun invoke(): MsgCenterActivity.MsgCenterPagingSource {
        return activity.MsgCenterPagingSource()
    }
}
