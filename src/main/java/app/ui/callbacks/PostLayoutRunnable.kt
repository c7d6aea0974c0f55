/*
 * Runs one of two deferred UI tasks on the characters screen, chosen by type code: recording the
 * moment icon's screen bounds, or hiding the notify view.
 */
package app.ui.callbacks

import android.graphics.Rect
import androidx.core.view.isGone
import com.dalvinor.dolly.ui.activity.CharactersActivity

internal class PostLayoutRunnable(private val activity: CharactersActivity, private val type: Int) :
    Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // Position and size are read when this runs. For example, an icon at (100, 200)
                // that is 48 by 48 gives Rect(100, 200, 148, 248).
                activity.viewModel.startRect = activity.binding.momentIcon.run {
                    val position = IntArray(2).apply { getLocationOnScreen(this) }
                    Rect(
                        position[0],
                        position[1],
                        position[0] + width,
                        position[1] + height
                    )
                }
            }

            else -> {
                try {
                    activity.binding.notify.isGone = true
                } catch (e: Throwable) {
                }
            }
        }
    }
}
