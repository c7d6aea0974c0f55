/*
 * Suspends two seconds, then clears the activity's backPressedOnce flag.
 */
package app.ui.callbacks

import com.dalvinor.dolly.ui.activity.MainActivity
import kotlinx.coroutines.delay

suspend fun MainActivity.resetBackPressed() {
    delay(2000)
    backPressedOnce = false
}
