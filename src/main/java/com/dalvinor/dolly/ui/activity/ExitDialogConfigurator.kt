/*
 * Fills a CommonDialog with exit title, continue message and the given text as subtitle. The
 * positive button saves the role and closes the preview.
 */
package com.dalvinor.dolly.ui.activity

import com.dolly.ai.R
import dialog2.CommonDialog

class ExitDialogConfigurator(
    private val activity: GeneratePreviewActivity,
    private val text: String
) : Function1<CommonDialog, Unit> {
    override fun invoke(dialog: CommonDialog) {
        dialog.title = activity.getString(R.string.exit)
        dialog.message = activity.getString(R.string.continue1)
        dialog.subtitle = text
        dialog.onPositive = GeneratePreviewExitAction(activity)
    }
}
