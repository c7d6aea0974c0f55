/*
 * Builds a click callback for a popup: it opens the activity's download dialog first, then
 * dismisses the popup that offered the action.
 */
package app.ui.callbacks

import android.view.View
import android.widget.PopupWindow
import com.dalvinor.dolly.ui.activity.CharactersActivity
import dialog2.showCommonDialog

class CharacterDismissHandler(
    private val activity: CharactersActivity,
    private val window: PopupWindow
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.showDownloadDialog()
        window.dismiss()
    }
}
