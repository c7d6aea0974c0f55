/*
 * Outlines a view as a rounded rectangle of its full current size, so clipToOutline rounds its
 * corners by radius.
 */
package app.dolly.util

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

internal class RoundOutlineProvider(val radius:Float) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
