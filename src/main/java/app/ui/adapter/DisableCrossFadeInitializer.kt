/*
 * Sets up Coil image requests so they decode without hardware bitmaps.
 */
package app.ui.adapter

import coil.request.ImageRequest

object DisableCrossFadeInitializer : (ImageRequest.Builder) -> Unit {
    override fun invoke(builder: ImageRequest.Builder) {
        builder.allowHardware(false)
    }
}
