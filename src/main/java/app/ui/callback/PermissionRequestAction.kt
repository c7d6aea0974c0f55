/*
 * Wraps a single runtime-permission request as a no-argument function, so it can be passed where a
 * () -> Unit is expected. The answer reaches the activity's permission callback tagged with
 * requestCode.
 */
package app.ui.callback

import androidx.core.app.ActivityCompat
import com.dalvinor.dolly.ui.activity.generate.DownloadTaskActivity

class PermissionRequestAction(
    private val activity: DownloadTaskActivity,
    private val permission: String,
    private val requestCode: Int
) : () -> Unit {
    override fun invoke() {
        val permissions = arrayOf(permission)
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }
}
