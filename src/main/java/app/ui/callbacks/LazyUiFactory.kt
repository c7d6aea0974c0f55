/*
 * Produces one of two deferred results chosen by kind. For kind 0 it pushes a moments-loaded
 * action into the fragment's view model event stream and returns Unit. For any other kind it
 * builds a PopupWindow for the keyboard helper without showing it. That window spans the full
 * height and takes no focus or touches.
 */
package app.ui.callbacks

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import app.model.MomentAction
import com.dalvinor.dolly.model.Moment
import app.keyboard.KeyboardPopupHelper

/**
 * The payload is cast according to kind: a list of moment images for 0 and the Activity otherwise.
 * A mismatched pairing throws ClassCastException.
 */
class LazyUiFactory(private val kind: Int, private val owner: Any, private val payload: Any) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val t = owner as MomentingFragment
            // tryEmit never suspends; it returns false when the emission cannot be accepted, and
            // that result is ignored here.
            t.viewModel.refreshEvents.tryEmit(MomentAction.MomentsLoaded(payload as List<Moment.MomentImage>))
            Unit
        }
        else -> {
            val b = owner as KeyboardPopupHelper
            val activity = payload as Activity
            val popup = PopupWindow(activity)
            val density = b.density
            // In debug mode the content is a bottom-centred red-text label with a one-dp light
            // grey border; otherwise it is a blank View.
            val root = if (b.debugMode) {
                TextView(activity).also { tv ->
                    tv.background = GradientDrawable().apply {
                        setStroke((1 * density).toInt(), 0xFFCCCCCC.toInt())
                    }
                    tv.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    tv.setTextColor(0xFFFF0000.toInt())
                }
            } else {
                View(activity)
            }
            popup.contentView = root
            popup.setBackgroundDrawable(null)
            // The popup is 80 dp wide in debug mode, for example 200 px at density 2.5, and
            // otherwise 1 pixel wide.
            val width = if (b.debugMode) (80 * density).toInt() else 1
            popup.width = width
            popup.height = WindowManager.LayoutParams.MATCH_PARENT
            popup.elevation = 0f
            // With focus and touch both disabled, key and touch input go to the windows beneath
            // the popup.
            popup.isFocusable = false
            popup.isTouchable = false
            popup.isOutsideTouchable = false
            popup
        }
    }
}
