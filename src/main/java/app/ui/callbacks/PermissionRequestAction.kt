/*
 * Asks the system for one runtime permission on behalf of the feedback screen; the answer arrives
 * in that activity's onRequestPermissionsResult with the same request code.
 */
package app.ui.callbacks

import androidx.core.app.ActivityCompat
import com.dalvinor.dolly.ui.activity.OrderFeedbackActivity

internal class PermissionRequestAction(
    private val activity: OrderFeedbackActivity,
    private val permission: String,
    private val requestCode: Int
) : Function0<Unit> {
    override fun invoke() {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(permission), // what to request
            requestCode        // request code
        )
    }
}
