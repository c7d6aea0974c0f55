/*
 * Runs ConfirmDeleteCoroutine through launchLoading on the activity's lifecycleScope, the scope
 * Android cancels when the activity is destroyed.
 */
package app.ui.callbacks

import androidx.lifecycle.lifecycleScope
import app.base.launchLoading
import com.dalvinor.dolly.ui.activity.SettingsActivity

class ConfirmDeleteAction(
    val activity: SettingsActivity
) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launchLoading {
            ConfirmDeleteCoroutine(activity).run()
        }
    }
}
