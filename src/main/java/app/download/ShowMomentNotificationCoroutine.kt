/*
 * Shows the system notification for a new moment of one character. invoke first makes sure the
 * channel exists on Android 8 and later. It then builds a tap intent for RoleActivity that carries
 * the role id and the moment flag. Finally it shows a custom layout whose text is also the title.
 * Request codes and notification ids come from the shared PushManager counters.
 */
package app.download

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.dalvinor.dolly.ui.activity.RoleActivity
import com.dolly.ai.R
import kotlinx.coroutines.CoroutineScope
import app.util.appContext

/**
 * Posts the new-moment notification; a tap opens the character's page on its moments.
 */
class ShowMomentNotificationCoroutine(private val context: Context, private val roleId: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val manager = appContext().getSystemService(NotificationManager::class.java)!!
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only when missing. A later call finds it and keeps any
            // importance the user has since changed.
            if (manager.getNotificationChannel("Moment Service") == null) {
                manager.createNotificationChannel(
                    NotificationChannel("Moment Service", "Moment Service", NotificationManager.IMPORTANCE_DEFAULT)
                )
            }
        }

        val intent = Intent(context, RoleActivity::class.java)
        // Launched from a notification, the activity is given a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("uid", roleId)
        intent.putExtra("showMoment", true)
        // The pre-incremented shared counter gives each call a distinct PendingIntent. Otherwise
        // FLAG_UPDATE_CURRENT would overwrite an earlier notification's extras with this role's.
        // FLAG_IMMUTABLE is required from Android 12 on.
        val pi = PendingIntent.getActivity(
            context,
            ++PushManager.pendingRequestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val title = context.getString(R.string.moment_notify_content)
        val remoteViews = RemoteViews(appContext().packageName, R.layout.layout_notify)
        remoteViews.setTextViewText(R.id.content, title)
        val notification = NotificationCompat.Builder(appContext(), "Moment Service").apply {
            setSmallIcon(R.drawable.icon_notify2)
            setColor(Color.parseColor("#FFFFDEF9"))
            setContentIntent(pi)
            setContentTitle(title)
            setCustomContentView(remoteViews)
            setCustomBigContentView(remoteViews)
            // This priority only takes effect below Android 8. From Android 8 on, the channel's
            // IMPORTANCE_DEFAULT decides.
            priority = NotificationCompat.PRIORITY_HIGH
            setAutoCancel(true)
        }.build()
        // A fresh id per call means each moment adds a notification rather than replacing the last
        // one. The counter starts again at zero with each process.
        NotificationManagerCompat.from(appContext()).notify(++PushManager.notificationId, notification)
    }
}
