/*
 * Turns Firebase Cloud Messaging pushes into app events and notifications. For data type 0 or 1 it
 * posts a TaskEvent or MomentEvent to AppRepository, then does one of two things. It either
 * launches a notification coroutine, or, on Android 13 and above without notification permission,
 * emits a StatusEvent and plays the default sound. If the type is missing or not a number, it
 * loads the bot avatar with Coil, crops it with CircleTransform and hands it to NotifyImageTarget
 * along with this service. New tokens are cached and may be sent to the server.
 */
package com.dalvinor.dolly.app

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.bitmap.BitmapTransform
import app.chat.CustomerManager
import app.download.NotifyState
import app.download.ShowDownloadNotificationCoroutine
import app.download.ShowMomentNotificationCoroutine
import app.sharing.AppRepository
import app.startup.NotifyImageTarget
import app.store.AppStore
import coil.ImageLoader
import coil.request.ImageRequest
import com.dalvinor.dolly.ui.activity.CharactersActivity
import com.dalvinor.dolly.ui.activity.MainActivity
import com.dolly.ai.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.model.TaskEvent
import app.model.MomentEvent
import app.model.StatusEvent
import com.google.firebase.messaging.CommonNotificationBuilder
import com.google.firebase.messaging.NotificationParams
import app.event.EventLoggerHolder
import kotlinx.coroutines.launch
import kotlin.math.min

class CustomNotify : FirebaseMessagingService() {
    /**
     * Bumped before each PendingIntent and added to the current time, so each tap intent gets its
     * own code, even across service instances.
     */
    var notificationId = 10086

    override fun onMessageReceived(message: RemoteMessage) {
        message.data.toString()
        // A missing or non-numeric type becomes -1 and takes the avatar branch. Types 2 and above
        // match no branch, so such messages post nothing.
        val type = message.data["type"]?.toIntOrNull() ?: -1
        when {
            type == 0 -> {
                // A missing id becomes 0. The event is posted before the permission check, so the
                // app receives it even when no notification can be shown.
                val likeId = message.data["id"]?.toInt() ?: 0
                AppRepository.post(TaskEvent(likeId))

                // From API 33, posting needs POST_NOTIFICATIONS; without it, an in-app status
                // event and a sound take the place of the system notification.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    NotifyState.statusEvents.tryEmit(StatusEvent(0, likeId))
                    // runCatching keeps a failed ringtone lookup or playback from breaking message
                    // handling; getRingtone may return null, hence the ?. call.
                    runCatching {
                        RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))?.play()
                    }
                } else {
                    EventLoggerHolder.launch(block = ShowDownloadNotificationCoroutine(this, likeId))
                }
            }
            type == 1 -> {
                // Unlike type 0, a missing id becomes -1 and role_id defaults to 0. The status
                // event and the coroutine get momentId, not messageId.
                val messageId = message.data["id"]?.toIntOrNull() ?: -1
                val momentId = message.data["role_id"]?.toIntOrNull() ?: 0

                AppRepository.post(MomentEvent(momentId, messageId))
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    NotifyState.statusEvents.tryEmit(StatusEvent(1, momentId))
                    runCatching {
                        RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))?.play()
                    }
                } else {
                    EventLoggerHolder.launch(block = ShowMomentNotificationCoroutine(this, momentId))
                }
            }
            // Messages without a valid type get a custom notification with the bot's avatar.
            type < 0 -> {
                message.from
                val name = message.data["bot_name"] ?: getString(R.string.app_name)
                val text = message.data["message"] ?: ""
                val iconUrl = message.data["bot_avatar_url"]
                val data = message.data

                val loader = ImageLoader.Builder(this).build()
                // Placeholder, error and fallback are all null, so Coil draws no substitute image
                // when the URL is missing or the load fails.
                val request = ImageRequest.Builder(this)
                    .data(iconUrl)
                    .transformations(CircleTransform())
                    .target(
                        NotifyImageTarget(
                            this,
                            data,
                            name,
                            text,
                            data,
                            name,
                            text
                        )
                    )
                    .placeholder(null)
                    .error(null)
                    .fallback(null)
                    .build()
                loader.enqueue(request)
            }
        }
    }

    /**
     * Empty tokens are ignored. A non-empty token is always cached in AppStore but is sent through
     * updateUserInfo only when CustomerManager has a customer.
     */
    override fun onNewToken(token: String) {
        if (token.isNotEmpty()) {
            AppStore.firebaseToken = token
            if (CustomerManager.getCustomer() != null) {
                EventLoggerHolder.launch {
                    CustomerManager.updateUserInfo(fcmToken = token)
                }
            }
        }
    }

    /**
     * Gets a base builder and tag from Firebase's CommonNotificationBuilder using empty params. It
     * then replaces the content with the custom layout and its own tap intent.
     */
    fun showNotification(data: Map<String, String>, icon: Bitmap?, title: String, body: String) {
        val params = NotificationParams(Bundle())
        val metaData = runCatching {
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData ?: bundleOf()
        }.getOrDefault(Bundle.EMPTY)
        // Channels exist only from API 26, so older versions pass null. Otherwise "fcm_channel" is
        // created at default importance when absent, and its id is returned even if the manager is
        // null.
        val channelId = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            null
        } else {
            val manager = getSystemService(NotificationManager::class.java)
            if (manager == null || manager.getNotificationChannel("fcm_channel") == null) {
                val channel = NotificationChannel("fcm_channel", "fcm_channel", NotificationManager.IMPORTANCE_DEFAULT)
                manager?.createNotificationChannel(channel)
            }
            "fcm_channel"
        }

        val info = CommonNotificationBuilder.createNotificationInfo(this, this, params, channelId, metaData)
        val intent: Intent
        // A bot_id opens CharactersActivity with that id as the "uid" extra; otherwise
        // MainActivity opens. NEW_TASK is set because a service is not an activity context.
        if (data.containsKey("bot_id")) {
            intent = Intent(this, CharactersActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("uid", data["bot_id"]?.toInt() ?: 0)
        } else {
            intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Each tap intent gets a fresh request code: the time plus the bumped counter, cut to Int.
        // Because the codes differ, FLAG_CANCEL_CURRENT cancels nothing from earlier
        // notifications, and their taps keep working.
        val tapIntent = PendingIntent.getActivity(this, (System.currentTimeMillis() + ++notificationId).toInt(), intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val contentView = RemoteViews(packageName, R.layout.layout_my_notify).apply {
            setTextViewText(R.id.title, title)
            setTextViewText(R.id.body, body)
            if (icon == null) {
                setViewVisibility(R.id.icon, View.GONE)
            } else {
                setImageViewBitmap(R.id.icon, icon)
            }
        }
        val builder = info.notificationBuilder
        // One RemoteViews serves both the collapsed and the expanded form, and auto-cancel
        // dismisses the notification on tap.
        builder.setLargeIcon(icon).setContentIntent(tapIntent).setCustomContentView(contentView)
            .setCustomBigContentView(contentView)
            .setAutoCancel(true)
        // The id is always 0, so a later notification with the same info.tag replaces the earlier
        // one.
        getSystemService(NotificationManager::class.java).notify(info.tag, 0, builder.build())
    }

    /**
     * Cuts a circle whose diameter is the shorter side, sampled from the top-left corner. A
     * 200×100 input gives a 100×100 output showing the left square, and pixels outside the circle
     * stay transparent.
     */
    inner class CircleTransform : BitmapTransform {
        override fun transform(input: Bitmap): Bitmap {
            val size = min(input.width, input.height)
            val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            val paint = Paint().apply {
                isAntiAlias = true
                shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            }
            val radius = size / 2f
            canvas.drawCircle(radius, radius, radius, paint)
            return output
        }
    }
}
