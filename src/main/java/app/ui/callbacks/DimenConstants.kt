/*
 * Converts 95 density-independent units to whole pixels for the system display.
 */
package app.ui.callbacks

import android.content.res.Resources

object DimenConstants {
    @JvmField
    val iconSize = (95 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
