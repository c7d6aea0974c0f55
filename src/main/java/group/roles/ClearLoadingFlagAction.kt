/*
 * Configures a Coil image request to load software bitmaps rather than hardware ones.
 */
package group.roles

import coil.request.ImageRequest

internal object ClearLoadingFlagAction : (ImageRequest.Builder) -> Unit {
    override fun invoke(options: ImageRequest.Builder) {
        options.allowHardware(false)
    }
}
