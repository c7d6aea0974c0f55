package app.ext

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.click.ClickListenerAdapter

/** Sets a click listener that drops repeated taps (see [ClickListenerAdapter]). */
fun View.onClick(block: (View) -> Unit) {
    setOnClickListener(ClickListenerAdapter(block))
}

// The same throttled click under the other names its callers use.
fun View.click(block: (View) -> Unit) = onClick(block)

fun View.bindClick(block: (View) -> Unit) = onClick(block)

fun View.bind(block: (View) -> Unit) = onClick(block)

fun View.clicks(block: (View) -> Unit) = onClick(block)

fun View.setDebouncedClick(block: (View) -> Unit) = onClick(block)

fun View.setThrottleClick(block: (View) -> Unit) = onClick(block)

fun View.setOnSingleClickListener(block: (View) -> Unit) = onClick(block)

fun View.setSingleClickListener(block: (View) -> Unit) = onClick(block)

/** Sends the view's clicks, throttled, to [listener] (an activity that handles its own clicks). */
fun bindClick(listener: View.OnClickListener, view: View) {
    view.onClick(listener::onClick)
}

/** Pads the view's top by the status bar height, so a bar drawn under the status bar clears it. */
fun View.fitStatusBar() {
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBarHeight = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    // A fixed height grows by the same amount, so the padding does not squeeze the content.
    layoutParams?.let { if (it.height > 0) it.height += statusBarHeight }
    setPadding(paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom)
}

fun View.gone(gone: Boolean = true) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

fun View.showIf(show: Boolean) = gone(!show)

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** Turns off the over-scroll glow of the pager's inner RecyclerView. */
fun ViewPager2.disableOverScroll() {
    getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
}
