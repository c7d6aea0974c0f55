/*
 * Gets notification permission for the app. On Android 13 and later it asks through the given
 * launcher. On older versions there is no runtime permission to request, so it opens system
 * settings instead. Opening settings is tried twice, and every failure is swallowed.
 */
package app.download

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import app.util.appContext
object NotificationPermissionHelper {
    fun requestNotificationPermission(launcher: ActivityResultLauncher<String>) {
        val sdkInt = Build.VERSION.SDK_INT

        when {
            // TIRAMISU is API 33, the first version where POST_NOTIFICATIONS is a runtime
            // permission.
            sdkInt >= Build.VERSION_CODES.TIRAMISU -> {
                launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
            else -> navigateToNotificationSettings()
        }
    }

    /**
     * 跳转到系统设置中的应用详情或通知界面，失败时再尝试打开应用详情界面
     */
    private fun navigateToNotificationSettings() {
        // If startActivity throws, for example because no activity handles the intent, the failure
        // goes to onFailure and the plain app-details intent below is tried.
        runCatching {
            Intent().apply {
                // The application context has no task of its own, so starting an activity from it
                // needs NEW_TASK.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                when {
                    // On API 26 and later this opens the app details page. Only the branch for
                    // older versions uses the notification-settings action with the package and
                    // uid extras.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        data = Uri.fromParts("package", appContext().packageName, null)
                    }
                    else -> {
                        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        putExtra("app_package", appContext().packageName)
                        putExtra("app_uid", appContext().applicationInfo.uid)
                    }
                }
                appContext().startActivity(this)
            }
        }.onFailure {
            runCatching {
                Intent().apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", appContext().packageName, null)
                    // resolveActivity is checked first, so when nothing can handle the intent the
                    // fallback does nothing instead of throwing. The outer runCatching still
                    // absorbs any other error.
                    if (resolveActivity(appContext().packageManager) != null) {
                        appContext().startActivity(this)
                    }
                }
            }
        }
    }

}
