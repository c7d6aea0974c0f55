/*
 * Draws a horizontal seek bar by hand: a rounded track, a filled part in proportion to progress
 * over max, and a layered circular thumb at the end of the fill. Max and progress are read from
 * XML attributes first, and setMax and setProgress change them later and redraw. Dragging
 * recomputes progress from the finger's x position, tells the listener and redraws, while the
 * parent is asked not to intercept touches from down until up or cancel.
 */
package com.dalvinor.dolly.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.dalvinor.dolly.R

class CustomSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Sizes are dp values turned into pixels with the system display density, plus 0.5 for
     * rounding; at density 2, for example, 12dp gives 24.5f.
     */
    private val trackHeight = 12f * Resources.getSystem().displayMetrics.density + 0.5f
    private val thumbRadius = 15f/2 * Resources.getSystem().displayMetrics.density+0.5f
    private val progressRadius = 5 * Resources.getSystem().displayMetrics.density + 0.5f
    private val dotRadius = 5f/2 * Resources.getSystem().displayMetrics.density + 0.5f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var max = 100
    private var progress = 0
    private var progressListener: ((Int) -> Unit)? = null

    init {
        // Styleable entries at indices 0 and 2 become max and progress; these values skip setMax's
        // lower bound and setProgress's clamping.
        context.obtainStyledAttributes(attrs, R.styleable.CustomSeekBar).apply {
            max = getInt(0, max)
            progress = getInt(2, progress)
        }.recycle()
    }

    fun getProgress(): Int {
        return progress
    }

    fun setMax(value: Int) {
        max = if (value < 1) 1 else value
        invalidate()
    }

    fun setProgress(value: Int) {
        progress = value.coerceIn(0, max)
        invalidate()
    }

    fun setOnProgressChangeListener(listener: (Int) -> Unit) {
        progressListener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = height / 2f


        paint.color = Color.parseColor("#424888")
        paint.style = Paint.Style.FILL
        canvas.drawRoundRect(0f, centerY - trackHeight / 2, width.toFloat(), centerY + trackHeight / 2,trackHeight / 2,trackHeight / 2, paint)


        paint.color = Color.parseColor("#A5ABFE")
        // Fill width scales with progress: width 300, progress 25 and max 100 give 75 pixels.
        val progressWidth = width * progress / max.toFloat()
        canvas.drawRoundRect(0f, centerY - trackHeight / 2, progressWidth, centerY + trackHeight / 2,trackHeight / 2,trackHeight / 2, paint)


        // Clamping keeps the whole thumb circle inside the view, even at progress 0 or at max.
        val thumbX = progressWidth.coerceIn(thumbRadius, width - thumbRadius)
        paint.color = Color.WHITE
        canvas.drawCircle(thumbX, centerY, thumbRadius, paint)
        paint.color = Color.parseColor("#A5ABFE")
        canvas.drawCircle(thumbX, centerY, progressRadius, paint)

        paint.color = Color.WHITE
        canvas.drawCircle(thumbX, centerY, dotRadius, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> parent.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_MOVE -> {
                // Finger x is clamped to the view, then scaled: x 150 on width 300 with max 100
                // gives 50. Only move events change progress.
                val newProgress = (event.x.coerceIn(0f, width.toFloat()) / width * max).toInt()
                progress = newProgress
                progressListener?.invoke(progress)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent.requestDisallowInterceptTouchEvent(false)
        }
        return true
    }
}
