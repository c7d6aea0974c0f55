// Stand-in for the outside library PhotoView (com.github.chrisbanes.photoview): only what this app
// uses, an image view (the app loads into it like any ImageView) that fits its picture in the
// centre, zooms with a pinch or a double tap, and pans while zoomed.
package com.github.chrisbanes.photoview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

open class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /** The user's zoom and pan, applied after fitting the picture to the view. */
    private val zoom = Matrix()
    private val drawMatrix = Matrix()
    private val bounds = RectF()

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val scale = currentScale()
            val factor = (scale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE) / scale
            zoom.postScale(factor, factor, detector.focusX, detector.focusY)
            applyZoom()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (currentScale() <= MIN_SCALE) return false
            zoom.postTranslate(-distanceX, -distanceY)
            applyZoom()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (currentScale() > MIN_SCALE) {
                zoom.reset()
            } else {
                zoom.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.x, e.y)
            }
            applyZoom()
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = performClick()
    })

    init {
        super.setScaleType(ScaleType.MATRIX)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // Runs from the super constructor too, before the matrices exist
        @Suppress("SENSELESS_COMPARISON")
        if (zoom != null) {
            zoom.reset()
            applyZoom()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) applyZoom()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (drawable == null) return super.onTouchEvent(event)
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // While zoomed (or pinching) the drag belongs to the picture, not to a pager around it.
        parent?.requestDisallowInterceptTouchEvent(currentScale() > MIN_SCALE || event.pointerCount > 1)
        return true
    }

    private fun currentScale(): Float {
        val values = FloatArray(9)
        zoom.getValues(values)
        return values[Matrix.MSCALE_X]
    }

    /** Fits the picture to the view, applies the zoom, and keeps the picture over the view. */
    private fun applyZoom() {
        val picture = drawable ?: return
        val viewWidth = (width - paddingLeft - paddingRight).toFloat()
        val viewHeight = (height - paddingTop - paddingBottom).toFloat()
        if (viewWidth <= 0f || viewHeight <= 0f || picture.intrinsicWidth <= 0 || picture.intrinsicHeight <= 0) return
        bounds.set(0f, 0f, picture.intrinsicWidth.toFloat(), picture.intrinsicHeight.toFloat())
        drawMatrix.setRectToRect(bounds, RectF(0f, 0f, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER)
        drawMatrix.postConcat(zoom)
        drawMatrix.mapRect(bounds)
        val dx = when {
            bounds.width() <= viewWidth -> (viewWidth - bounds.width()) / 2 - bounds.left
            bounds.left > 0f -> -bounds.left
            bounds.right < viewWidth -> viewWidth - bounds.right
            else -> 0f
        }
        val dy = when {
            bounds.height() <= viewHeight -> (viewHeight - bounds.height()) / 2 - bounds.top
            bounds.top > 0f -> -bounds.top
            bounds.bottom < viewHeight -> viewHeight - bounds.bottom
            else -> 0f
        }
        zoom.postTranslate(dx, dy)
        drawMatrix.postTranslate(dx, dy)
        imageMatrix = drawMatrix
    }

    private companion object {
        const val MIN_SCALE = 1f
        const val MAX_SCALE = 3f
        const val DOUBLE_TAP_SCALE = 2.5f
    }
}
