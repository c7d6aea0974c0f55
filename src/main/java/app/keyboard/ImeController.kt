package app.keyboard

import android.os.Build
import androidx.fragment.app.FragmentActivity
import app.base.BaseActivity
import app.util.appContext
/**
 * Central keyboard controller that unifies Insets Animation and pre-R popup heuristics.
 */
class ImeController(
    activity: BaseActivity<*>,
) {
    val activity: FragmentActivity = activity

    // Callbacks that report keyboard height changes and dismissal.
    var callbacks = KeyboardCallbacks()

    // State: last stored keyboard height and the show/hide animation duration; 350 ms is the default
    // until a real insets animation has been measured.
    var keyboardHeight: Int = KeyboardPrefs.savedHeight
    /**
     * 350 also serves as the "not yet measured" marker checked in InsetsAnimationCallback.onEnd.
     */
    var animationDuration: Long = 350L

    /**
     * Last height a show targeted; 0 after a hide.
     */
    var pendingHeight: Int = 0
    var animating: Boolean = false
    /**
     * One-shot callback: cleared once the hide path runs it.
     */
    var onHideComplete: (() -> Unit)? = null

    init {
        // Setup: insets animation callbacks on API 30+, popup-based height estimation below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.lifecycle.addObserver(WindowCleanupObserver(this))
            val fragment = activity
            fragment.window.decorView.setWindowInsetsAnimationCallback(InsetsAnimationCallback(this))
        } else {
            val popupHelper = KeyboardPopupHelper(activity, false)
            // Posted so the measuring popup is shown after the decor view is attached to its
            // window.
            activity.window.decorView.post { popupHelper.showMeasurePopup() }
            val callbacks = ImeHeightAdapter(this)
            // Guards against registering the same listener twice.
            if (callbacks !in popupHelper.heightListeners) {
                popupHelper.heightListeners.add(callbacks)
            }
            activity.lifecycle.addObserver(PopupDismissObserver(popupHelper, callbacks))
        }

    }

    fun saveKeyboardHeight(value: Int){
        keyboardHeight = value
        KeyboardPrefs.savedHeight = value
        // Updates memory, the shared cached value and preferences; apply() writes asynchronously.
        KeyboardPrefs.prefs.edit().putInt("${appContext().packageName}.keyboard.height", value).apply()
    }

}
