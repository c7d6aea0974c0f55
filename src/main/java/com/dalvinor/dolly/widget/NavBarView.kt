/*
 * Sizes a view to the height of the system navigation bar so a layout can reserve that space.
 * onMeasure keeps the parent's width spec but forces the height to that pixel value with an
 * EXACTLY spec, and the empty onDraw override draws no content of its own. On API 30 and later the
 * height is the bottom navigation-bar inset of the hosting activity's current window, found by
 * walking the context chain. Older versions read the platform navigation_bar_height dimension, and
 * the layout editor gets a fixed 20dp.
 */
package com.dalvinor.dolly.widget

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Canvas
import android.os.Build
import android.util.AttributeSet
import android.view.WindowInsets
import com.bravonor.shape.widget.ShapeView

class NavBarView(context: Context, attrs: AttributeSet?) : ShapeView(context, attrs) {

    override fun onDraw(canvas: Canvas) {

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Adding 0.5 before truncating rounds to the nearest pixel; at density 2.625 this gives
        // 52.5 + 0.5 = 53px.
        val height = if (isInEditMode) {
            (Resources.getSystem().displayMetrics.density * 20 + 0.5f).toInt()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // If no activity is found, for example when the view was inflated with an
                // application context, the height falls back to 0.
                context.findActivity()?.let { activity ->
                    activity.windowManager.currentWindowMetrics.windowInsets.getInsets(WindowInsets.Type.navigationBars()).bottom
                } ?: 0
            } else {
                val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                // getIdentifier returns 0 when the platform has no such dimension, and the height
                // is then 0.
                if (resourceId != 0) {
                    resources.getDimensionPixelSize(resourceId)
                } else {
                    0
                }
            }
        }
        super.onMeasure(
            widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }

    // Walks the ContextWrapper chain up to the hosting activity
    private fun Context.findActivity(): Activity? {
        if (this is Activity) return this
        // An Application or Service is never an activity, so the walk stops early for them.
        if (this is Application || this is Service) return null
        var current: Context? = this
        while (true) {
            // Each pass unwraps one ContextWrapper level, and the loop ends at the first activity
            // or at a context that is not a wrapper.
            if (current !is ContextWrapper) return null
            current = current.baseContext
            if (current is Activity) return current
        }
    }
}
