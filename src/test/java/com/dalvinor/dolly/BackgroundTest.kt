/*
 * Robolectric tests for work that reaches the app from outside its screens: push messages handled
 * by the CustomNotify service, and the install referrer read at start-up. push builds a new
 * service and calls onMessageReceived directly, and the tests then check the posted notifications
 * by channel and the intents they open, or the in-app banner when the notification permission is
 * denied. The referrer test registers a Play Store package and referrer service with the shadow
 * package manager, binds the referrer interface to it, runs initReferrer, and then follows sign-in
 * to the referrer the server stored on the new account.
 */
package com.dalvinor.dolly

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.event.EventLoggerHolder
import app.startup.initReferrer
import app.store.AppStore
import com.dalvinor.dolly.app.CustomNotify
import com.dalvinor.dolly.ui.activity.ChatDownloadActivity
import com.dalvinor.dolly.ui.activity.CharactersActivity
import com.dalvinor.dolly.ui.activity.RoleActivity
import com.dalvinor.dolly.ui.activity.SignInActivity
import com.dalvinor.dolly.ui.activity.SplashActivity
import com.dolly.ai.R
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.dalvinor.dolly.AppDriver.tap

/** J44 pushes become notifications (or the in-app banner); J45 the install referrer reaches sign-in. */
@RunWith(RobolectricTestRunner::class)
class BackgroundTest : AppTest() {
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /**
     * Each call builds a fresh service and passes the pairs as the message's data map.
     */
    private fun push(vararg data: Pair<String, String>) =
        Robolectric.buildService(CustomNotify::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build())

    /** Where tapping [notification] leads: the activity and its id extra. */
    private fun target(notification: Notification, extra: String): Pair<String?, Int> {
        // The saved intent is what a tap on the notification would send; a missing extra reads as
        // 0.
        val intent: Intent = shadowOf(notification.contentIntent).savedIntent
        return intent.component?.className to intent.getIntExtra(extra, 0)
    }

    @Test
    fun eachPushPostsItsNotification() {
        AppDriver.start()
        AppDriver.signIn("Di")
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))

        // Type 0 with id 7 is expected to open ChatDownloadActivity with task_id 7, and type 1 to
        // open RoleActivity with the role_id as uid.
        push("type" to "0", "id" to "7")
        push("type" to "1", "id" to "3", "role_id" to "101")
        // A message with no type but bot fields becomes a chat notification that opens the bot's
        // chat.
        push("bot_id" to "101", "bot_name" to "Luna", "message" to "Come back soon",
            "bot_avatar_url" to AppDriver.server.state.url("seed/luna_avatar.png"))
        // The longer timeout leaves time for the chat notification's avatar to load from the
        // server.
        AppDriver.idleUntil("three notifications", 60000) { manager.allNotifications.size == 3 }

        // Keyed by channel, so two notifications on one channel would collapse and fail the key
        // check below.
        val posted = manager.allNotifications.associateBy { it.channelId }
        assertEquals(setOf("Download Service", "Moment Service", "fcm_channel"), posted.keys)
        val download = posted.getValue("Download Service")
        val moment = posted.getValue("Moment Service")
        val message = posted.getValue("fcm_channel")
        assertEquals(app.getString(R.string.download_notify_content), download.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(ChatDownloadActivity::class.java.name to 7, target(download, "task_id"))
        assertEquals(app.getString(R.string.moment_notify_content), moment.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(RoleActivity::class.java.name to 101, target(moment, "uid"))
        assertEquals(CharactersActivity::class.java.name to 101, target(message, "uid"))
        // The chat notification uses a custom layout; inflating it is how its title and body are
        // read.
        val shown = message.contentView.apply(app, null)
        assertEquals("Luna", shown.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Come back soon", shown.findViewById<TextView>(R.id.body).text.toString())
    }

    @Test
    fun withoutPermissionThePushShowsTheBanner() {
        val main = AppDriver.openMain("Eve")
        // Denied after the main screen opens, so the app is in the foreground when the push
        // arrives.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        push("type" to "1", "id" to "3", "role_id" to "101")
        AppDriver.idle(300)
        // Nothing reaches the notification manager; the banner in the main window shows the
        // content instead.
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
        val banner = main.window.decorView.findViewById<TextView>(R.id.content)
        assertEquals(app.getString(R.string.moment_notify_content), banner.text.toString())
        tap(main.findViewById<TextView>(R.id.view))
        val next = shadowOf(app).nextStartedActivity
        // The banner's button opens the same RoleActivity target that the notification would.
        assertEquals(RoleActivity::class.java.name to 101, next.component?.className to next.getIntExtra("uid", 0))
    }

    @Test
    fun installReferrerReachesSignIn() {
        AppDriver.start()
        AppDriver.signOut()
        // The Play Store as on a device that installed the app from a campaign link.
        val store = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        shadowOf(app.packageManager).apply {
            installPackage(PackageInfo().apply {
                packageName = store.packageName
                @Suppress("DEPRECATION")
                versionCode = 83_000_000
                applicationInfo = ApplicationInfo().apply { packageName = store.packageName }
            })
            addServiceIfNotPresent(store)
            addIntentFilterForService(store, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        }
        // Whatever request c receives, it answers with a bundle that holds a fixed campaign
        // referrer.
        shadowOf(app).setComponentNameAndServiceForBindService(store, object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle): Bundle = bundleOf("install_referrer" to "utm_source=friend")
        })
        // A first start: no referrer stored yet, so start-up asks for it (DollyApplication.onCreate).
        AppStore.referrer = ""
        // initReferrer runs in EventLoggerHolder's scope, so the test waits until the referrer is
        // stored.
        EventLoggerHolder.launch { initReferrer() }
        AppDriver.idleUntil("the referrer") { AppStore.referrer.isNotEmpty() }

        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val signIn = AppDriver.await(SignInActivity::class.java)
        AppDriver.click(signIn, R.id.agreement)
        AppDriver.click(signIn, R.id.phone)
        val state = AppDriver.server.state
        // Read under the state's lock until the account for the app's new token exists.
        AppDriver.idleUntil("the sign-in") { synchronized(state) { state.accountByToken(AppStore.accessToken) } != null }
        // The referrer sent at sign-in ends up on the account the server created.
        assertEquals("utm_source=friend", synchronized(state) { state.accountByToken(AppStore.accessToken)!!.referrer })
    }
}
