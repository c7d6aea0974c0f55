package com.dalvinor.dolly

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import androidx.room.MultiInstanceInvalidationService
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import app.model.BaseMessage
import app.store.AppStore
import com.dalvinor.dolly.manager.Customer
import androidx.recyclerview.widget.RecyclerView
import com.dalvinor.dolly.ui.activity.CharactersActivity
import com.dalvinor.dolly.ui.activity.MainActivity
import com.dolly.ai.R
import ui.fragment.MessageFragment
import ui.fragment.SingleChatFragment
import com.dalvinor.dolly.ui.activity.SplashActivity
import standin.Account
import standin.StandInServer

/** Drives the app as a user would: the stand-in server, the start activity, the activities it opens. */
object AppDriver {
    /** One stand-in server for the JVM; the app's clients read its address when they are first built. */
    val server: StandInServer by lazy { StandInServer.start() }

    /** A device as the app finds it: the stand-in server up, storage with room for the image cache. */
    fun start() {
        server
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Storage with room for the image caches, whichever app context (an earlier test's too) builds them.
        ShadowStatFs.registerStats("/", 100_000, 50_000, 50_000)
        // A device has an id and a name, which the sign-in and the chat stream send; Robolectric's settings have none.
        if (Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-${System.nanoTime()}")
            Settings.Global.putString(app.contentResolver, Settings.Global.DEVICE_NAME, "Pixel")
        }
        // Room's multi-instance invalidation binds its own service, in this process as on a device.
        val room = ComponentName(app, MultiInstanceInvalidationService::class.java)
        val binder = Robolectric.buildService(MultiInstanceInvalidationService::class.java).create().get()
            .onBind(Intent().setComponent(room))
        shadowOf(app).setComponentNameAndServiceForBindService(room, binder)
    }

    /** Forgets the signed-in user, as a fresh install has none. */
    fun signOut() {
        AppStore.accessToken = ""
        AppStore.prefs.edit().putString("access_token", "").apply()
        AppStore.customer = null
    }

    /** A new account of the stand-in named [name], stored by the app as after a sign-in. */
    fun signIn(name: String): Account {
        val state = server.state
        val (account, token) = synchronized(state) {
            val account = state.newAccount().also { it.name = name }
            account to state.newToken(account)
        }
        AppStore.accessToken = token
        AppStore.prefs.edit().putString("access_token", token).apply()
        AppStore.customer = Customer(id = account.id, name = name, point = account.point)
        return account
    }

    /** Signs in a new account named [name] and starts the app from its splash up to the main screen. */
    fun openMain(name: String = "Mia"): MainActivity {
        start()
        signIn(name)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        return await(MainActivity::class.java)
    }

    /** Clicks the view [id] of [activity] as a user's tap does, then lets the app react. */
    fun click(activity: Activity, id: Int) {
        val view = activity.findViewById<View>(id) ?: fail("no view ${activity.resources.getResourceEntryName(id)}") as Nothing
        tap(view)
        idle(300)
    }

    /** Taps [view] as a finger does, once it is [reachable]. */
    fun tap(view: View) {
        reachable(view).performClick()
    }

    /** [view], once it is shown, neither 0 wide nor 0 high, and on the screen or inside a parent that scrolls it there. */
    fun reachable(view: View): View {
        // A finger taps what the last frame drew: pending layout passes run first.
        shadowOf(Looper.getMainLooper()).idle()
        val name = if (view.id == View.NO_ID) view.javaClass.simpleName else view.resources.getResourceEntryName(view.id)
        if (!view.isShown) fail("$name is not shown")
        if (view.width == 0 || view.height == 0) fail("$name is ${view.width}x${view.height}")
        if (!onScreen(view) && generateSequence(view.parent as? View) { it.parent as? View }
                .none { (it.canScrollVertically(1) || it.canScrollVertically(-1) || it.canScrollHorizontally(1) ||
                    it.canScrollHorizontally(-1)) && onScreen(it) }) fail("$name lies off the screen, in no parent that scrolls")
        return view
    }

    /** Whether some of [view] shows on the screen, clipped by its parents and its window. */
    private fun onScreen(view: View): Boolean {
        val visible = Rect()
        if (!view.getGlobalVisibleRect(visible)) return false
        val inWindow = IntArray(2).also { view.getLocationInWindow(it) }
        val onScreen = IntArray(2).also { view.getLocationOnScreen(it) }
        visible.offset(onScreen[0] - inWindow[0], onScreen[1] - inWindow[1])
        val metrics = view.resources.displayMetrics
        return visible.intersect(0, 0, metrics.widthPixels, metrics.heightPixels)
    }

    /** Opens the 1:1 chat with [botId] from its row in [main]'s Messages tab, as a user taps it. */
    fun openChatFromMessages(main: MainActivity, botId: Int): CharactersActivity {
        click(main, R.id.message)
        val messages = main.supportFragmentManager.fragments.filterIsInstance<MessageFragment>().first()
        lateinit var single: SingleChatFragment
        idleUntil("the 1:1 chats") {
            messages.childFragmentManager.fragments.filterIsInstance<SingleChatFragment>().firstOrNull()
                ?.also { single = it }?.pagingAdapter?.snapshot()?.any { it?.messageId == botId } == true
        }
        val list = single.requireView().findViewById<RecyclerView>(R.id.list)
        val index = single.pagingAdapter.snapshot().indexOfFirst { it?.messageId == botId }
        idleUntil("the conversation's row") { list.findViewHolderForAdapterPosition(index) != null }
        tap(list.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<View>(R.id.background))
        return await(CharactersActivity::class.java)
    }

    /** The row of [chat]'s message list that shows [item], scrolled into view. */
    fun messageRow(chat: CharactersActivity, item: BaseMessage): View {
        val list = chat.findViewById<RecyclerView>(R.id.messages)
        var found: View? = null
        idleUntil("the row of $item") {
            val index = chat.messageAdapter.items.indexOf(item)
            // The message adapter follows the chat's other adapters in the list.
            val before = chat.concatAdapter.adapters.takeWhile { it !== chat.messageAdapter }.sumOf { it.itemCount }
            if (index >= 0) list.scrollToPosition(before + index)
            found = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
                .firstOrNull { it.bindingAdapter === chat.messageAdapter && it.bindingAdapterPosition == index }?.itemView
            found != null
        }
        return found!!
    }

    /** Runs the main looper (virtual time) and lets background work finish until [done], or fails. */
    fun idleUntil(what: String, timeoutMs: Long = 30000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Runs the main looper and background work for about [ms] of real time. */
    fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** The next activity the app started, created and resumed; null when none was started. */
    fun nextActivity(): Activity? {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent: Intent = shadowOf(app).nextStartedActivity ?: return null
        // An intent that names no activity (a photo picker's chooser) is skipped.
        if (intent.component == null) return nextActivity()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Waits for the app to start an activity of type [T] and opens it. */
    fun <T : Activity> await(cls: Class<T>, timeoutMs: Long = 30000): T {
        var found: Activity? = null
        idleUntil(cls.simpleName, timeoutMs) {
            found = nextActivity()
            found != null && (cls.isInstance(found) || run { found = null; false })
        }
        return cls.cast(found)!!
    }

    /** Saves what [activity] shows as target/screens/<name>.png. */
    fun screenshot(activity: Activity, name: String): File {
        val view: View = activity.window.decorView
        val w = view.width.coerceAtLeast(1)
        val h = view.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
