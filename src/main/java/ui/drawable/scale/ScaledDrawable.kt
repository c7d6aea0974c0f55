/*
 * Wraps another drawable and fits it into this drawable's bounds. onBoundsChange gets a scale
 * factor from ScaleUtil using the given scaler, centers the scaled content, and stores the
 * translation and scale that draw then applies to the canvas. Alpha, tint, color filter, level,
 * state and animation calls are forwarded to the wrapped drawable. As its callback, the wrapper
 * relays the inner drawable's invalidation and scheduling requests as its own.
 */
package ui.drawable.scale

import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.RequiresApi
import mathutils.toPixel
import scaler.Scaler
import scaling.ScaleUtil

class ScaledDrawable(
    val drawable: Drawable,
    private val scaler: Scaler
) : Drawable(), Drawable.Callback, Animatable {
    /**
     * Until the first bounds change these stay at identity, so draw renders the inner drawable
     * unmoved and unscaled.
     */
    private var translateX = 0f
    private var translateY = 0f
    private var scale = 1f

    init {
        // Without this, invalidations and animation frames of the inner drawable would not reach
        // invalidateDrawable and scheduleDrawable below.
        this.drawable.callback = this
    }

    override fun draw(canvas: Canvas) {
        // restoreToCount in finally undoes the translate and scale even if the inner draw throws,
        // so the canvas matrix does not carry over to later drawing.
        val saved = canvas.save()
        try {
            canvas.translate(translateX, translateY)
            canvas.scale(scale, scale)
            drawable.draw(canvas)
        } finally {
            canvas.restoreToCount(saved)
        }
    }

    override fun getAlpha(): Int {
        return drawable.alpha
    }

    override fun getColorFilter(): ColorFilter? {
        return drawable.colorFilter
    }

    override fun getIntrinsicHeight(): Int {
        return drawable.intrinsicHeight
    }

    override fun getIntrinsicWidth(): Int {
        return drawable.intrinsicWidth
    }

    override fun getOpacity(): Int {
        return drawable.opacity
    }

    override fun invalidateDrawable(who: Drawable) {
        invalidateSelf()
    }

    override fun isRunning(): Boolean {
        return drawable is Animatable && drawable.isRunning
    }

    override fun onBoundsChange(bounds: Rect) {
        val su = drawable.intrinsicWidth
        val sv = drawable.intrinsicHeight
        // A non-positive intrinsic size means the inner drawable reports none, so it simply fills
        // the bounds with no transform.
        if (su <= 0 || sv <= 0) {
            this.drawable.bounds = bounds
            translateX = 0f
            translateY = 0f
            scale = 1f
        } else {
            // Scale the drawable and center it inside the bounds
            val width = bounds.width()
            val height = bounds.height()

            // This local scale shadows the field, which is only set at the end. Example: intrinsic
            // 100x50 in bounds 0,0,200,200 with a computed scale of 2.0 gives l = 0 and t = 50.
            // The inner drawable keeps bounds 0,0,100,50 and is drawn at 200x100, shifted down by
            // 50.
            val scale = ScaleUtil.computeScale(
                fromWidth = su, fromHeight = sv,
                toWidth = width, toHeight = height,
                scaler = scaler
            )
            val l = ((width - scale * su) / 2.0).toPixel()
            val t = ((height - scale * sv) / 2.0).toPixel()
            this.drawable.setBounds(0, 0, su, sv)
            translateX = (bounds.left + l).toFloat()
            translateY = (bounds.top + t).toFloat()
            this.scale = scale.toFloat()
        }
    }

    /**
     * Returning the inner result tells the framework whether the appearance changed and a redraw
     * is needed.
     */
    override fun onLevelChange(level: Int): Boolean {
        return drawable.setLevel(level)
    }

    override fun onStateChange(state: IntArray): Boolean {
        return drawable.setState(state)
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        scheduleSelf(what, `when`)
    }

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }

    override fun setTint(tint: Int) {
        drawable.setTint(tint)
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun setTintBlendMode(blendMode: BlendMode?) {
        drawable.setTintBlendMode(blendMode)
    }

    override fun setTintList(tint: ColorStateList?) {
        drawable.setTintList(tint)
    }

    override fun setTintMode(tintMode: PorterDuff.Mode?) {
        drawable.setTintMode(tintMode)
    }

    override fun start() {
        if (drawable is Animatable)
            drawable.start()
    }

    override fun stop() {
        if (drawable is Animatable)
            drawable.stop()
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        unscheduleSelf(what)
    }
}
