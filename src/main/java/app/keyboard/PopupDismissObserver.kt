/*
 * Undoes the popup-based keyboard measuring that ImeController sets up below API 30 once the
 * activity is destroyed.
 */
package app.keyboard

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class PopupDismissObserver(
    val popupHelper: KeyboardPopupHelper,
    callback: ImeHeightAdapter
) : DefaultLifecycleObserver {
    /**
     * Stored as the listener interface type, which is the type heightListeners holds and removes
     * by.
     */
    val callback: KeyboardPopupHelper.HeightListener = callback

    /**
     * Remove the height listener and the layout listeners and dismiss both popups when the activity
     * is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        popupHelper.heightListeners.remove(callback)

        val mp = popupHelper.measurePopup
        mp.contentView.removeOnLayoutChangeListener(popupHelper.popupLayoutListener)

        if (mp.isShowing){
            mp.dismiss()
        }

        val ip = popupHelper.inputPopup
        ip.contentView.removeOnLayoutChangeListener(popupHelper.layoutListener)

        if (ip.isShowing){
            ip.dismiss()
        }

        // Reset so a later measuring session starts again from the first-pass branch in
        // ImeLayoutListener.
        popupHelper.pending = false
        popupHelper.shown = false
    }
}
