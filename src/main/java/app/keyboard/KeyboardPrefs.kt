package app.keyboard

import android.content.Context
import android.content.SharedPreferences
import kotlin.jvm.internal.i_2

object KeyboardPrefs{
    val prefs: SharedPreferences = i_2.z().getSharedPreferences(
        "${i_2.z().packageName}.keyboard",
        Context.MODE_PRIVATE
    )

    /**
     * Read once when the object is initialised; 0 when nothing was saved yet.
     */
    var savedHeight: Int = prefs.getInt(
        "${i_2.z().packageName}.keyboard.height",
        0
    )
}
