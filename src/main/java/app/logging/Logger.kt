/*
 * Sends debug-level messages to the Android log under one fixed tag.
 */
package app.logging

import android.util.Log

object Logger {
    fun log(msg: String) {
        Log.d("Dolly", msg)
    }
}
