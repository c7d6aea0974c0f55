/*
 * Zero-argument callback whose action depends on kind: 0 pushes loaded moment images to
 * MomentingFragment's view model and returns Unit; any other kind builds and returns a PopupWindow
 * for KeyboardPopupHelper. The popup spans full height, takes no focus or touches, and is set to
 * resize with the soft keyboard.
 */
package app.ui.callbacks

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import app.keyboard.KeyboardPopupHelper
import app.model.MomentAction
import com.dalvinor.dolly.model.Moment

class PopupLambda(
    val kind: Int,
    val receiver: Any,
    val extra: Any
) : () -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any = when (kind) {
        0 -> {
            (receiver as MomentingFragment).viewModel.refreshEvents.tryEmit(
                MomentAction.MomentsLoaded(extra as List<Moment.MomentImage>)
            )
            Unit
        }
        else -> {
            val self = receiver as KeyboardPopupHelper
            val activity = extra as Activity
            PopupWindow(activity).apply {
                val dp = self.density
                // Debug mode shows an 80 dp strip with a 1 dp red line at the bottom; at density 3
                // that is 240 px wide with a 3 px line. Otherwise the popup is a 1 px wide empty
                // view.
                val view = if (self.debugMode) FrameLayout(activity).apply {
                    addView(View(activity).apply {
                        background = ColorDrawable(Color.RED)
                    }, FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (1 * dp).toInt(),
                        Gravity.BOTTOM
                    ))
                } else {
                    View(activity)
                }
                contentView = view
                setBackgroundDrawable(null)
                width = if (self.debugMode) (80 * dp).toInt() else 1
                height = ViewGroup.LayoutParams.MATCH_PARENT
                elevation = 0f
                softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
                isFocusable = false
                isTouchable = false
                isOutsideTouchable = false
            }
        }
    }
}
