/*
 * Fills its bounds with a fixed dark color and draws a placeholder image centered on it, sized to
 * 70% of the shorter side. The image pulses because the drawable listens to its own pulseAnimator:
 * each frame stores a new scale and invalidates, and draw scales around the bounds' center.
 * Callers must start pulseAnimator for the pulse to run.
 */
package animation.listener

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.dolly.ai.R
import app.util.appContext

class PulsingImageDrawable : Drawable(), AnimatorUpdateListener {

    companion object {
        private val BACKGROUND_COLOR = Color.parseColor("#171933")
    }

    private val placeholderBitmap: Bitmap by lazy {
                BitmapFactory.decodeResource(
                    appContext().resources,
                    R.drawable.image_holder
                )
        }

    private var scaledBitmap: Bitmap? = null
    private var scale: Float = 1.0f

    /**
     * Runs from 1.0 down to 0.78 and back, 500 ms each way, forever. It is built on first access
     * and not started here.
     */
    val pulseAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat(1.0f, 0.78f).apply {
            duration = 500
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            addUpdateListener(this@PulsingImageDrawable)

        }
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    override fun draw(canvas: Canvas) {
        // First draw background
        canvas.drawColor(BACKGROUND_COLOR)
        val bitmap = scaledBitmap ?: return

        // Calculate center coordinates
        val centerX = bounds.exactCenterX()
        val centerY = bounds.exactCenterY()

        canvas.save()

        // Scale uniformly around center point
        canvas.scale(scale, scale, centerX, centerY)

        // Draw bitmap with center aligned
        val left = centerX - bitmap.width / 2f
        // Half the bitmap size is subtracted so its middle sits on the center. For example, a 280
        // px bitmap in 400x600 bounds gets its top-left corner at (60, 160).
        val top = centerY - bitmap.height / 2f
        canvas.drawBitmap(bitmap, left, top, paint)

        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    // Override onAnimationUpdate, handle animation updates
    override fun onAnimationUpdate(animation: ValueAnimator) {
        scale = animation.animatedValue as Float
        invalidateSelf()
    }

    // Override onBoundsChange, scale image uniformly
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        // Skip scaling if width or height is 0
        if (bounds.isEmpty) return

        // Calculate target size (70% of smaller dimension)
        val targetSize =
            (kotlin.math.min(
                bounds.width(),
                bounds.height()
            ) * 0.7f).toInt()

        // For example, 400x600 bounds give 400 times 0.7 = 280, so a 280x280 bitmap. Bounds so
        // small that this rounds to 0 keep any earlier bitmap.
        if (targetSize > 0) {
            scaledBitmap = Bitmap.createScaledBitmap(
                placeholderBitmap,
                targetSize,
                targetSize,
                true
            )
        }
    }
}
