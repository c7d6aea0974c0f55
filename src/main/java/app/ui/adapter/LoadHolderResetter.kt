/*
 * Coil builder option that disallows hardware bitmaps for the image request.
 */
package app.ui.adapter

import coil.request.ImageRequest

val LoadHolderResetter: ImageRequest.Builder.() -> Unit = {
    allowHardware(false)
}
