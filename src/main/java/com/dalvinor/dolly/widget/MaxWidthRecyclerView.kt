/*
 * Caps a FadingEdgeRecyclerView's measured width at 150dp and passes the height spec through
 * unchanged.
 */
package com.dalvinor.dolly.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet

class MaxWidthRecyclerView(context: Context, attributeSet: AttributeSet?) : FadingEdgeRecyclerView(context, attributeSet) {

    constructor(context: Context) : this(context, null)

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val metrics = resources.displayMetrics
        val width = metrics.widthPixels
        // Width is capped at 150dp
        val maxWidth = (150 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        var actualWidth = maxWidth
        var actualMode = MeasureSpec.AT_MOST

        val widthMode = MeasureSpec.getMode(widthSpec)
        // For example, EXACTLY 600 becomes EXACTLY 413, and AT_MOST 300 stays AT_MOST 300.
        // UNSPECIFIED matches neither branch, so it becomes AT_MOST maxWidth.
        when (widthMode) {
            MeasureSpec.AT_MOST -> {
                val w = MeasureSpec.getSize(widthSpec)
                actualWidth = if (w < maxWidth) w else maxWidth
            }
            MeasureSpec.EXACTLY -> {
                val w = MeasureSpec.getSize(widthSpec)
                actualWidth = if (w < maxWidth) w else maxWidth
                actualMode = MeasureSpec.EXACTLY
            }
        }
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(actualWidth, actualMode),
            heightSpec
        )
    }
}
