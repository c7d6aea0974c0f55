/*
 * Adjusts the scroll view's bottom margin on each global layout pass so the content stays above
 * the soft keyboard. It reads the IME inset from the decor view and subtracts the navigation bar
 * height. activity.statusIndex holds the last keyboard height that was applied, so the layout
 * params change only when that height changes or when the keyboard hides.
 */
package app.ui.callbacks

import android.content.res.Resources
import android.graphics.Insets
import android.os.Build
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.dalvinor.dolly.databinding.ActivityEditRoleBinding
import com.dalvinor.dolly.ui.activity.EditRoleActivity

/**
 * 监听键盘显示
 */
class EditRoleLayoutListener(val activity: EditRoleActivity) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val keyheight = EditRoleActivity.DEFAULT_REQUEST_CODE
        val rect = ViewCompat.getRootWindowInsets(activity.window.decorView)
        // With no root insets available, the keyboard counts as hidden and its height as 0.
        val isKeyBoardVisible = rect?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
        val keypadHeight = rect?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0

        // API 30 and above read the navigation bar inset from the window metrics; older versions
        // look up the system dimen resource and use 0 when it is absent.
        val navigationBarHeight: Int = if (Build.VERSION.SDK_INT >= 30) {
            val windowMetrics = activity.windowManager.currentWindowMetrics
            val insets: Insets = windowMetrics.windowInsets.getInsets(WindowInsets.Type.navigationBars())
            insets.bottom
        } else {
            val resources = activity.resources
            val resourceId = resources.getIdentifier(
                "navigation_bar_height", "dimen", "android"
            )
            var navigationBarHeight = 0
            if (resourceId != 0) {
                navigationBarHeight = resources.getDimensionPixelSize(resourceId)
            }
            navigationBarHeight
        }

        // Example: an IME inset of 900 px with a 126 px navigation bar gives 774 px; an inset
        // smaller than the bar clamps to 0.
        val realKeyHeight = maxOf(keypadHeight - navigationBarHeight, 0)

        // Comparing with statusIndex stops params from being set on every pass, since setting
        // layoutParams requests another layout.
        if (isKeyBoardVisible && realKeyHeight != activity.statusIndex) {
            activity.statusIndex = realKeyHeight
            val scrollView = (activity.binding as ActivityEditRoleBinding).scrollView
            val params = scrollView.layoutParams as LinearLayout.LayoutParams
            // 110dp converted to pixels
            params.bottomMargin = realKeyHeight - (110 * Resources.getSystem().displayMetrics.density + 0.5F).toInt()
            scrollView.layoutParams = params
        } else if (!isKeyBoardVisible && activity.statusIndex != 0) {
            val scrollView = (activity.binding as ActivityEditRoleBinding).scrollView
            val params = scrollView.layoutParams as LinearLayout.LayoutParams
            params.bottomMargin = 0
            scrollView.layoutParams = params
            activity.statusIndex = 0
        }
    }
}
