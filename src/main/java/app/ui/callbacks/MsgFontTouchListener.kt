/*
 * Turns a press or drag over one of five holder views of a MsgFontActivity into a message font
 * size and realigns the thumb after each match. While the finger is down or moving, the touch
 * view's parent is told not to intercept, so a scrolling container cannot take over the drag; UP
 * or CANCEL lifts that block again.
 */
package app.ui.callbacks

import android.view.MotionEvent
import android.view.View
import com.dalvinor.dolly.ui.activity.MsgFontActivity

class MsgFontTouchListener(val activity: MsgFontActivity) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        var activity = activity

        val action = event.action
        when (action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                activity.binding.touchView.parent.requestDisallowInterceptTouchEvent(true)
                // Sizes rise by 2 per holder, from 13 at holder1 to 21 at holder5, so a touch
                // inside holder3 gives 17. Each check runs independently, so if holders
                // overlapped, the last matching one would win.
                if (MsgFontActivity.isPointInSpace(activity.binding.holder1, event)) {
                    activity.fontSize = 13f
                    activity.alignThumb()
                }
                if (MsgFontActivity.isPointInSpace(activity.binding.holder2, event)) {
                    activity.fontSize = 15f
                    activity.alignThumb()
                }
                if (MsgFontActivity.isPointInSpace(activity.binding.holder3, event)) {
                    activity.fontSize = 17f
                    activity.alignThumb()
                }
                if (MsgFontActivity.isPointInSpace(activity.binding.holder4, event)) {
                    activity.fontSize = 19f
                    activity.alignThumb()
                }
                if (MsgFontActivity.isPointInSpace(activity.binding.holder5, event)) {
                    activity.fontSize = 21f
                    activity.alignThumb()
                }

                // Returning true for every action keeps this listener receiving the rest of the
                // gesture.
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                activity.binding.touchView.parent.requestDisallowInterceptTouchEvent(false)
                return true
            }

            else -> return true
        }
    }
}
