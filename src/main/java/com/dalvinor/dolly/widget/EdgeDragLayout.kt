/*
 * Frame layout the user can drag up and down. Down records the starting y and the raw touch
 * position, each move shifts y by the finger's travel within the allowed range, and a short press
 * is reported as a click.
 */
package com.dalvinor.dolly.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.math.max
import kotlin.math.min

class EdgeDragLayout(context: Context, set: AttributeSet?) : FrameLayout(context, set) {

    var topMargin = 0
    var bottomMargin = 0


    private var touchDownRawY = 0f
    private var viewStartY = 0f
    private var touchDownTime = 0L

    override fun onTouchEvent(event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {

                // Raw screen coordinates are used because the view itself moves, which would skew
                // coordinates measured relative to it.
                viewStartY = this.y
                touchDownRawY = event.rawY
                touchDownTime = System.currentTimeMillis()
            }

            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - touchDownRawY
                var newY = viewStartY + dy


                val parentView = parent as ViewGroup
                // 限制上不会超过 topMargin，下不会超过父布局底部（减去布局参数的 bottomMargin）
                newY = max(newY, topMargin.toFloat())
                // With parent height 1000, own height 200 and a layout bottomMargin of 20, y stops
                // at 780.
                newY = min(newY, (parentView.height - height - ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)).toFloat())

                y = newY
            }

            MotionEvent.ACTION_UP -> {

                val touchDuration = System.currentTimeMillis() - touchDownTime
                // Only elapsed time decides a click, so a press lifted within 150 ms counts even
                // if the finger moved.
                if (touchDuration < 150) performClick()
            }
        }
        return true
    }
}
