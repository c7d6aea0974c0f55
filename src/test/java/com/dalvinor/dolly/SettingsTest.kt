package com.dalvinor.dolly

import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.store.AppStore
import android.app.Dialog
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.MessageAdapter3
import app.ui.adapter.RoleAdapter
import com.dalvinor.dolly.ui.activity.SplashActivity
import org.robolectric.Robolectric
import com.dalvinor.dolly.ui.activity.CharactersActivity
import com.dalvinor.dolly.ui.activity.LanguageActivity
import com.dalvinor.dolly.ui.activity.LinkActivity
import com.dalvinor.dolly.ui.activity.MainActivity
import com.dalvinor.dolly.ui.activity.RechargeActivity
import com.dalvinor.dolly.ui.activity.RoleActivity
import dialog2.ExpireDialog
import org.robolectric.Shadows.shadowOf
import com.dalvinor.dolly.ui.activity.SettingsActivity
import com.dalvinor.dolly.ui.activity.SignInActivity
import com.dolly.ai.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs

/** J6 settings from the Mine tab, J8 the AI reply language from the chat, J9 the -1/-2/-3 answers. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val state get() = AppDriver.server.state

    @Before
    fun device() {
        // Room on every path (screens of earlier tests still hold their own app's cache dir).
        ShadowStatFs.registerStats("/", 100_000, 50_000, 50_000)
    }

    private fun openSettings(name: String): Pair<MainActivity, SettingsActivity> {
        val main = AppDriver.openMain(name)
        AppDriver.click(main, R.id.mine)
        AppDriver.click(main, R.id.setting_layout)
        return main to AppDriver.await(SettingsActivity::class.java)
    }

    private fun latestDialogClick(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        AppDriver.idle(300)
    }

    @Test
    fun settingsBindEmailCopyIdGifGenderFilterAndLogOut() {
        val (_, settings) = openSettings("Sol")
        val account = state.accountByToken(AppStore.accessToken)!!

        // Copy id.
        AppDriver.click(settings, R.id.user_id)
        val clipboard = settings.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(account.id.toString(), clipboard.primaryClip?.getItemAt(0)?.text.toString())

        // GIF toggle, kept.
        val gif = AppStore.loadGif
        AppDriver.click(settings, R.id.gif)
        assertEquals(!gif, AppStore.loadGif)
        assertEquals(!gif, AppStore.prefs.getBoolean("load_gif", gif))

        // Gender filter: female, confirmed.
        AppDriver.click(settings, R.id.filter)
        val filter = ShadowDialog.getLatestDialog()
        filter.findViewById<View>(R.id.female).performClick()
        filter.findViewById<View>(R.id.save).performClick()
        AppDriver.idle(300)
        latestDialogClick(R.id.right_btn)
        AppDriver.idleUntil("the gender filter kept") { account.genderFilter == 2 && AppStore.customer?.genderFilter == 2 }

        // Bind an email to the guest account.
        AppDriver.click(settings, R.id.email)
        val bind = ShadowDialog.getLatestDialog()
        bind.findViewById<EditText>(R.id.email).setText("sol@example.com")
        bind.findViewById<EditText>(R.id.password).setText("sun123")
        bind.findViewById<View>(R.id.bind).performClick()
        AppDriver.idleUntil("the email bound") { account.email == "sol@example.com" && AppStore.customer?.email == "sol@example.com" }
        assertEquals("sun123", account.password)

        // Log out.
        AppDriver.click(settings, R.id.log_out)
        latestDialogClick(R.id.right_btn)
        assertTrue(settings.isFinishing)
        assertEquals("", AppStore.accessToken)
    }

    @Test
    fun deleteAccountRemovesItAndBringsBackSignIn() {
        val (_, settings) = openSettings("Del")
        val account = state.accountByToken(AppStore.accessToken)!!
        AppDriver.click(settings, R.id.delete)
        latestDialogClick(R.id.left_btn)
        AppDriver.await(SignInActivity::class.java)
        assertTrue(account.deleted)
    }

    /** The first character the square lists, tapped as a user does. */
    private fun openRole(main: MainActivity): RoleActivity {
        var row: View? = null
        AppDriver.idleUntil("a character in the square") { row = roleRow(main.window.decorView); row != null }
        row!!.performClick()
        return AppDriver.await(RoleActivity::class.java)
    }

    private fun roleRow(v: View): View? = firstRow(v, RoleAdapter::class.java)

    /** The first row of a shown list whose adapters include one of type [T]. */
    private fun firstRow(v: View, type: Class<*>): View? = when {
        v is RecyclerView && v.isShown && (type.isInstance(v.adapter) || (v.adapter as? ConcatAdapter)?.adapters?.any { type.isInstance(it) } == true) ->
            v.findViewHolderForAdapterPosition(0)?.itemView
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { firstRow(v.getChildAt(it), type) }
        else -> null
    }

    @Test
    fun aiReplyLanguageChosenInChatIsKept() {
        AppDriver.start()
        val account = AppDriver.signIn("Lang")
        synchronized(state) { state.chats.add(standin.ChatMsg(state.newId(), account.id, 101, 0, 0).apply { question = "Hi"; reply = "Hello" }) }
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val main = AppDriver.await(MainActivity::class.java)
        // Messages tab: the conversation opens the chat, whose drawer links the language.
        AppDriver.click(main, R.id.message)
        var row: View? = null
        AppDriver.idleUntil("the conversation listed") { row = firstRow(main.window.decorView, MessageAdapter3::class.java); row != null }
        row!!.findViewById<View>(R.id.background).performClick()
        val chat = AppDriver.await(CharactersActivity::class.java)
        AppDriver.click(chat, R.id.language)
        val language = AppDriver.await(LanguageActivity::class.java)
        val list = language.findViewById<RecyclerView>(R.id.list)
        AppDriver.idleUntil("the languages listed") { list.childCount > 0 }
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text == "Deutsch" }.performClick()
        AppDriver.idle(200)
        assertEquals("Deutsch", language.findViewById<TextView>(R.id.language).text.toString())
        AppDriver.click(language, R.id.save)
        assertTrue(language.isFinishing)
        assertEquals("de", AppStore.aiLanguage.code)
        assertTrue(AppStore.prefs.getString("ai_language", "").orEmpty().contains("\"de\""))
    }

    @Test
    fun noGemsAnswerOpensRecharge() {
        val main = AppDriver.openMain("Zed")
        state.accountByToken(AppStore.accessToken)!!.point = 0
        val role = openRole(main)
        AppDriver.click(role, R.id.unlockAll)
        latestDialogClick(R.id.right_btn)
        AppDriver.await(RechargeActivity::class.java)
    }

    @Test
    fun expiredSessionAnswerBringsBackSignIn() {
        val main = AppDriver.openMain("Exp")
        state.accountByToken(AppStore.accessToken)!!.tokens.clear()
        // The Mine tab asks the server for the unread count.
        AppDriver.click(main, R.id.mine)
        var dialog: ExpireDialog? = null
        AppDriver.idleUntil("the expiry dialog") {
            dialog = main.supportFragmentManager.fragments.filterIsInstance<ExpireDialog>().firstOrNull()
            dialog?.dialog?.isShowing == true
        }
        dialog!!.dialog!!.findViewById<View>(R.id.confirm).performClick()
        AppDriver.await(SignInActivity::class.java)
    }

    @Test
    fun bannedAnswerShowsContactDialog() {
        val main = AppDriver.openMain("Ban")
        state.accountByToken(AppStore.accessToken)!!.banned = true
        AppDriver.click(main, R.id.mine)
        var dialog: Dialog? = null
        AppDriver.idleUntil("the banned dialog") {
            dialog = ShadowDialog.getShownDialogs().firstOrNull {
                it.isShowing && (it.context as ContextWrapper).baseContext === main && it.findViewById<TextView>(R.id.body)?.text == main.getString(R.string.login_band)
            }
            dialog != null
        }
        // Contact us: sign-in comes back and opens the contact page.
        dialog!!.findViewById<View>(R.id.right_btn).performClick()
        AppDriver.await(SignInActivity::class.java)
        val link = AppDriver.await(LinkActivity::class.java)
        assertEquals("https://support.example/contact", shadowOf(link.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }
}
