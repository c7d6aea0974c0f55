/*
 * Hides the soft keyboard of an activity, through the window's insets controller from Android 11
 * (R) on and through InputMethodManager below it, then clears the current focus.
 */
package app.dolly.util

import android.app.Activity
import android.content.Context.INPUT_METHOD_SERVICE
import android.os.Build
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager

object KeyboardUtil {

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val decorView = activity.window.decorView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            decorView.windowInsetsController?.hide(WindowInsets.Type.ime())
        } else {

            // A failure here is dropped, and the focus is still cleared below.
            runCatching {
                val imm = decorView.context?.getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(decorView.windowToken, 0)
            }

        }


        activity.currentFocus?.clearFocus()
    }
}
