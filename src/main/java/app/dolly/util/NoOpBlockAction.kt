/*
 * An empty builder block for image loads that need no extra request settings.
 */
package app.dolly.util

import coil.request.ImageRequest

val NoOpBlockAction: (ImageRequest.Builder) -> Unit = {}
