/*
 * Holds one version constant, restricted by the annotation to use within the same library group.
 */
package app.version

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AppVersion {
    const val VERSION: Int = 0
}
