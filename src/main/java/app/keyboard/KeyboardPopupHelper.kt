/*
 * Holds the shared state for estimating keyboard height with two popups. showMeasurePopup shows
 * the measuring popup and attaches PopupPositioner, which re-shows the input popup on each
 * measuring layout change. ImeLayoutListener then compares both popups' frames and notifies
 * heightListeners. The pending and shown flags and the two Rects are read and written by those
 * listeners and reset by PopupDismissObserver.
 */
package app.keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.Gravity
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import app.ui.callbacks.LazyUiFactory
import app.ui.callbacks.PopupLambda
import java.lang.ref.WeakReference
import java.util.LinkedList

class KeyboardPopupHelper(activity: FragmentActivity, val debugMode: Boolean) {
    val density: Float = activity.resources.displayMetrics.density
    val activityRef: WeakReference<Activity> = WeakReference(activity)

    var pending: Boolean = false
    var shown: Boolean = false
    val measurePopup: PopupWindow by lazy { PopupLambda(1, this, activity)() as PopupWindow }
    val inputPopup: PopupWindow by lazy { LazyUiFactory(1, this, activity)() as PopupWindow }
    val visibleFrame: Rect = Rect()
    val contentFrame: Rect = Rect()
    val layoutListener: ImeLayoutListener = ImeLayoutListener(this)
    val popupLayoutListener: PopupPositioner = PopupPositioner(this)
    val heightListeners: LinkedList<HeightListener> = LinkedList<HeightListener>()

    fun showMeasurePopup() { measurePopup.showAtLocation(activityRef.get()?.getWindow()?.getDecorView(), Gravity.LEFT or Gravity.TOP, 0, 10000); measurePopup.getContentView().addOnLayoutChangeListener(popupLayoutListener) }

    interface HeightListener { fun onHeightChanged(keyboardHeightPx: Int) }
}
