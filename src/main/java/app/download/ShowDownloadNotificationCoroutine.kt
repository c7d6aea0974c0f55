/*
 * Posts a download notification that opens ChatDownloadActivity with the task id when tapped. On
 * Android 8 and later it first makes sure the channel exists. It then builds an immutable
 * PendingIntent and a custom RemoteViews layout, and posts with a new id. The request code and the
 * notification id come from counters on PushManager that are incremented on every call, so earlier
 * notifications and intents are not replaced.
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
import com.dalvinor.dolly.ui.activity.ChatDownloadActivity
import com.dolly.ai.R
import kotlinx.coroutines.CoroutineScope
import app.util.appContext
class ShowDownloadNotificationCoroutine(private val context: Context, private val taskId: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The !! throws if the system service is unavailable.
        val manager = appContext().getSystemService(NotificationManager::class.java)!!

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The builder below repeats this id as a literal. Both must stay equal, or on Android
            // 8 and later the notification targets a channel that does not exist.
            val notificationChannelID = "Download Service"
            // 创建一个通知渠道
            val channel1: NotificationChannel? = manager.getNotificationChannel(notificationChannelID)
            // The channel is created only when it is missing, so repeated calls do not re-create
            // it.
            if (channel1 == null) {
                val channel: NotificationChannel = NotificationChannel(
                    notificationChannelID,  // id
                    "Download Service",  // name
                    NotificationManager.IMPORTANCE_DEFAULT
                ) // importance
                manager.createNotificationChannel(channel)
            }
        }

        val preIntent = Intent(context, ChatDownloadActivity::class.java)
        preIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        preIntent.putExtra("task_id", taskId)
        var flag = PendingIntent.FLAG_UPDATE_CURRENT
        // FLAG_IMMUTABLE is required for apps targeting Android 12 and later. UPDATE_CURRENT
        // refreshes the extras if a request code is ever reused.
        flag = flag or PendingIntent.FLAG_IMMUTABLE

        // A new request code for each notification keeps every PendingIntent separate, so each one
        // carries its own task_id.
        val preRequestCode = ++PushManager.pendingRequestCode

        val pi = PendingIntent.getActivity(
            context,
            preRequestCode,  // 使用 PendingIntent 的请求码
            preIntent,
            flag
        )

        val title = context.getString(R.string.download_notify_content)

        // The same RemoteViews is used for both the collapsed and the expanded layout.
        val remoteViews = RemoteViews(appContext().packageName, R.layout.layout_notify)
        remoteViews.setTextViewText(R.id.content, title)
        val notification = NotificationCompat.Builder(appContext(), "Download Service").apply {
            setSmallIcon(R.drawable.icon_notify2)
            setColor(Color.parseColor("#FFFFDEF9"))
            setContentIntent(pi)
            setContentTitle(title)
            setCustomContentView(remoteViews)
            setCustomBigContentView(remoteViews)
            // This priority only affects Android 7.1 and earlier. On Android 8 and later the
            // channel's default importance applies.
            priority = NotificationCompat.PRIORITY_HIGH
            setAutoCancel(true)
        }.build()

        // 生成一个通知
        val notificationManager = NotificationManagerCompat.from(appContext())
        // A new id each time stacks notifications instead of overwriting the previous one.
        val preNotificationId = ++PushManager.notificationId
        notificationManager.notify(preNotificationId, notification)
    }
}
