// Stand-in for the outside library BlurView (eightbitlab.com.blurview): only the members this app
// calls. The app brings its own controller and engines (app/blur); this is the contract BlurView
// drives them through.
package eightbitlab.com.blurview

import android.graphics.Canvas

interface BlurController {

    /** Draws the blur behind the view; false when the view must not draw itself on this canvas. */
    fun draw(canvas: Canvas): Boolean

    /** Resizes the blur to the view's measured size and captures again. */
    fun refresh()

    /** A disabled controller draws nothing, and the view draws as a plain FrameLayout. */
    fun setEnabled(enabled: Boolean): BlurController

    /** Recapture what lies behind the view before every frame (true), or keep the last capture. */
    fun setListening(enabled: Boolean): BlurController

    fun destroy()
}
