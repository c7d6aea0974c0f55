package app.click

import android.os.SystemClock
import android.view.View

/**
 * Click listener that passes a click on to [block] only when at least 500 ms have gone by since
 * the last click it passed on, so a fast double tap runs the action once.
 */
class ClickListenerAdapter(private val block: (View) -> Unit) : View.OnClickListener {

    // Starts one interval back, so the first click always goes through.
    private var lastClickTime = -INTERVAL

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < INTERVAL) return
        lastClickTime = now
        block(v)
    }

    companion object {
        private const val INTERVAL = 500L
    }
}
