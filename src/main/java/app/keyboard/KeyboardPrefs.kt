/*
 * Opens the app's keyboard preferences once and reads the stored keyboard height, defaulting to 0
 * when none was saved.
 */
package app.keyboard

import android.content.Context
import android.content.SharedPreferences
import app.util.appContext
object KeyboardPrefs{
    val prefs: SharedPreferences = appContext().getSharedPreferences(
        "${appContext().packageName}.keyboard",
        Context.MODE_PRIVATE
    )

    var savedHeight: Int = prefs.getInt(
        "${appContext().packageName}.keyboard.height",
        0
    )
}
