// Stand-in for the outside library BlurView (eightbitlab.com.blurview): only the members this app
// calls. A FrameLayout that draws what its BlurController captured behind it, then its children.
package eightbitlab.com.blurview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout

open class BlurView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * The controller drawing the blur. Until the app sets one the view draws like a FrameLayout.
     * A controller set here follows the view's auto-update setting.
     */
    var blurController: BlurController = NoBlur
        set(value) {
            field = value
            value.setListening(autoUpdate && isAttachedToWindow)
        }

    /** Colour drawn over the blur; the app passes it to the controllers it makes. */
    var overlayColor: Int = Color.TRANSPARENT

    private var autoUpdate = true

    /** true: the blur follows what moves behind the view on every frame; false: it stays as captured. */
    fun setBlurAutoUpdate(autoUpdate: Boolean) {
        this.autoUpdate = autoUpdate
        blurController.setListening(autoUpdate && isAttachedToWindow)
    }

    override fun draw(canvas: Canvas) {
        if (blurController.draw(canvas)) super.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        blurController.refresh()
        blurController.setListening(autoUpdate && isAttachedToWindow)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        blurController.setListening(autoUpdate)
    }

    override fun onDetachedFromWindow() {
        blurController.setListening(false)
        super.onDetachedFromWindow()
    }

    private object NoBlur : BlurController {
        override fun draw(canvas: Canvas) = true
        override fun refresh() {}
        override fun setEnabled(enabled: Boolean) = this
        override fun setListening(enabled: Boolean) = this
        override fun destroy() {}
    }
}
