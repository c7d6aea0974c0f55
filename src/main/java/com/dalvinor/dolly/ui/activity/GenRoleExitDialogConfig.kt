/*
 * Configures a CommonDialog with the exit and continue1 strings as title and message and the
 * caller's text as subtitle, and binds onPositive to GenRoleLaunchAction.
 */
package com.dalvinor.dolly.ui.activity

import com.dolly.ai.R
import dialog2.CommonDialog

class GenRoleExitDialogConfig(
    private val activity: GenRoleActivity,
    private val message: String,
) : (CommonDialog) -> Unit {
    override fun invoke(dlg: CommonDialog) {
        dlg.title = activity.getString(R.string.exit)
        dlg.message = activity.getString(R.string.continue1)
        dlg.subtitle = message
        dlg.onPositive = GenRoleLaunchAction(activity)
    }
}
