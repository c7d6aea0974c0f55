/*
 * Fills a CommonDialog's texts from string resources and sets ConfirmDeleteAction as its positive
 * handler, so confirming starts the deletion request.
 */
package app.ui.callbacks

import com.dalvinor.dolly.ui.activity.SettingsActivity
import com.dolly.ai.R
import dialog2.CommonDialog

class DeleteAccountDialogBuilder(
    val activity: SettingsActivity
) : (CommonDialog) -> Unit {
    override fun invoke(dialog: CommonDialog) {
        dialog.apply {
            title = activity.getString(R.string.agree)
            subtitle = activity.getString(R.string.body_delete_account)
            message = activity.getString(R.string.cancel)
            onPositive = ConfirmDeleteAction(activity)
        }
    }
}
