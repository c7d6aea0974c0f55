/*
 * Waits 200 ms, then shows a common dialog set up by DeleteAccountDialogBuilder to confirm account
 * deletion.
 */
package app.ui.callbacks

import com.dalvinor.dolly.ui.activity.SettingsActivity
import dialog2.showCommonDialog
import kotlinx.coroutines.delay

class DeleteAccountCoroutine(
    val activity: SettingsActivity
) {
    suspend fun run() {
        delay(200L)
        activity.showCommonDialog(DeleteAccountDialogBuilder(activity))
    }
}
