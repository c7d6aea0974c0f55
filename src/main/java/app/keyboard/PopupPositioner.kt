package app.keyboard

import android.view.Gravity
import android.view.View

/**
 * Attached to the measuring popup's content view; each of its layout changes re-shows the input
 * popup.
 */
class PopupPositioner(val helper: KeyboardPopupHelper) : View.OnLayoutChangeListener{
    /**
     * Re-show the input popup at the bottom end of the Activity window whenever the measuring
     * popup's layout changes, and listen for the input popup's next layout pass.
     */
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val ip = helper.inputPopup

        if (ip.isShowing){
            // Dismissed first so the popup is shown again at the new position.
            ip.dismiss()
        }

        // Null once the activity has been collected.
        val decor = helper.activityRef.get()?.window?.decorView ?: return
        ip.showAtLocation(decor, Gravity.END or Gravity.BOTTOM, 0, 0)
        // ImeLayoutListener removes itself after each pass, so it is re-added on every re-show.
        ip.contentView.addOnLayoutChangeListener(helper.layoutListener)

    }
}
