/*
 * Fills a CommonDialog as the delete-message confirmation by setting its subtitle and binding
 * onNegative to DeleteMessageAction for the same id.
 */
package com.dalvinor.dolly.ui.activity

import com.dolly.ai.R
import dialog2.CommonDialog

class DeleteMsgConfirmDialogConfig(
    private val activity: MsgCenterActivity,
    private val msgId: Int,
) : (CommonDialog) -> Unit {
    override fun invoke(dlg: CommonDialog) {
        dlg.subtitle = activity.getString(R.string.delete_msg_confirmation)
        dlg.onNegative = DeleteMessageAction(activity, msgId)
    }
}
