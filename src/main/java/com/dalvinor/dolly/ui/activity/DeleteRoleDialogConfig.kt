/*
 * Sets a CommonDialog's message and subtitle for deleting the current role, with onNegative
 * starting GenRoleDeleteAction for this activity.
 */
package com.dalvinor.dolly.ui.activity

import com.dolly.ai.R
import dialog2.CommonDialog

class DeleteRoleDialogConfig(
    private val activity: GenRoleActivity,
) : (CommonDialog) -> Unit {
    override fun invoke(dlg: CommonDialog) {
        dlg.message = activity.getString(R.string.delete)
        dlg.subtitle = activity.getString(R.string.delete_role)
        dlg.onNegative = GenRoleDeleteAction(activity)
    }
}
