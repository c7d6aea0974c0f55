/*
 * Pairs an image Uri with its width, height and integer id.
 */
package app.model

import android.net.Uri

data class ImageUri(val uri: Uri, val width: Int, val height: Int, val id: Int)
