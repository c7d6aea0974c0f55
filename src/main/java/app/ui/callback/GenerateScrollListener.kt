/*
 * Hides the keyboard on scroll, but only while nsfwEnabled is true; GenerateTouchListener sets it
 * while a touch is in progress.
 */
package app.ui.callback

import android.view.View
import com.dalvinor.dolly.ui.activity.generate.GenerateActivity
import app.dolly.util.KeyboardUtil

class GenerateScrollListener(
    private val activity: GenerateActivity
) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val current = activity
        val keyboardHost = current
        val touchHost = current
        if (!touchHost.nsfwEnabled) return

        KeyboardUtil.hideKeyboard(keyboardHost)
    }
}
