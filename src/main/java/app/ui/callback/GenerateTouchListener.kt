/*
 * Records on GenerateActivity whether a touch is in progress. ACTION_DOWN (0) and ACTION_MOVE (2)
 * set nsfwEnabled, while ACTION_UP (1) and ACTION_CANCEL (3) clear it.
 */
package app.ui.callback

import android.view.MotionEvent
import android.view.View
import com.dalvinor.dolly.ui.activity.generate.GenerateActivity

class GenerateTouchListener(
    private val activity: GenerateActivity
) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        val host = activity

        val action = event!!.action
        if (action == 0 || action == 2) {
            host.nsfwEnabled = true
        } else if (action == 1 || action == 3) {
            host.nsfwEnabled = false
        }

        // Returning false leaves the event to the view's normal handling, including scrolling.
        return false
    }
}
