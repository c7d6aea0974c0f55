/*
 * Builds each TextView that a ViewSwitcher in the moments fragment swaps between: full width,
 * white, four lines with a trailing ellipsis.
 */
package app.ui.callbacks

import android.content.res.Resources
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewSwitcher

class MomentingViewFactory(
    val fragment: MomentingFragment
) : ViewSwitcher.ViewFactory {
    override fun makeView(): View = TextView(fragment.requireContext()).apply {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setLines(4)
        // Converts dp to pixels with the system density, rounding to nearest: at density 2.0, 35
        // dp gives 70.5, so 70 px; the bottom padding stays unchanged.
        setPadding(
            (35 * Resources.getSystem().displayMetrics.density + 0.5f).toInt(),
            (20 * Resources.getSystem().displayMetrics.density + 0.5f).toInt(),
            (35 * Resources.getSystem().displayMetrics.density + 0.5f).toInt(),
            paddingBottom
        )
        ellipsize = TextUtils.TruncateAt.END
        setTextColor(Color.WHITE)
    }
}
