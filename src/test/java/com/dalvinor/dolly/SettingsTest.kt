/*
 * Covers the Mine tab's settings screen, the AI reply language picked from a chat, and the app's
 * handling of no-gems, expired-session and banned answers from AppDriver.server. Most tests open
 * the main screen with a name, find that account on the server through AppStore.accessToken, and
 * then change or check both the server record and AppStore. Dialogs are reached through
 * ShadowDialog, so each tap goes to the newest dialog or to one matched by its owner and text.
 */
package com.dalvinor.dolly

import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.store.AppStore
import android.app.Activity
import android.app.Dialog
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.dalvinor.dolly.ui.activity.CharactersActivity
import com.dalvinor.dolly.ui.activity.EmailSignInActivity
import com.dalvinor.dolly.ui.activity.LanguageActivity
import com.dalvinor.dolly.ui.activity.LinkActivity
import com.dalvinor.dolly.ui.activity.MainActivity
import dialog2.ExpireDialog
import dialog2.RechargeDialog
import org.robolectric.Shadows.shadowOf
import com.dalvinor.dolly.ui.activity.SettingsActivity
import com.dalvinor.dolly.ui.activity.SignInActivity
import com.dalvinor.dolly.ui.activity.SplashActivity
import com.dolly.ai.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.ChatMsg
import com.dalvinor.dolly.AppDriver.tap

/** J6 settings from the Mine tab, J8 the AI reply language from the chat, J9 the -1/-2/-3 answers. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppTest() {
    /**
     * A getter, so each use reads the server's current state.
     */
    private val state get() = AppDriver.server.state

    /**
     * Goes through the Mine tab as a user would; the second step needs the tab shown by the first.
     */
    private fun openSettings(name: String): Pair<MainActivity, SettingsActivity> {
        val main = AppDriver.openMain(name)
        AppDriver.click(main, R.id.mine)
        AppDriver.click(main, R.id.setting_layout)
        return main to AppDriver.await(SettingsActivity::class.java)
    }

    /**
     * Acts on whichever dialog was created last, so it must run right after the click that opens
     * that dialog.
     */
    private fun latestDialogClick(id: Int) {
        tap(ShadowDialog.getLatestDialog().findViewById<View>(id))
        AppDriver.idle(300)
    }

    @Test
    fun settingsBindEmailCopyIdGifGenderFilterAndLogOut() {
        val (_, settings) = openSettings("Sol")
        // The account is found by the token the app stored after signing in.
        val account = state.accountByToken(AppStore.accessToken)!!

        // Copy id.
        AppDriver.click(settings, R.id.user_id)
        val clipboard = settings.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copying the id puts the account's numeric id as text into the first clip item.
        assertEquals(account.id.toString(), clipboard.primaryClip?.getItemAt(0)?.text.toString())

        // GIF toggle, kept.
        val gif = AppStore.loadGif
        AppDriver.click(settings, R.id.gif)
        assertEquals(!gif, AppStore.loadGif)
        // The default passed is the old value, so this only passes if the toggle wrote the key
        // "load_gif".
        assertEquals(!gif, AppStore.prefs.getBoolean("load_gif", gif))

        // Gender filter: female, confirmed.
        AppDriver.click(settings, R.id.filter)
        val filter = ShadowDialog.getLatestDialog()
        tap(filter.findViewById<View>(R.id.female))
        tap(filter.findViewById<View>(R.id.save))
        AppDriver.idle(300)
        // After saving, a confirm dialog appears, and its right button accepts.
        latestDialogClick(R.id.right_btn)
        // Female is stored as 2 on the server and in the cached customer.
        AppDriver.idleUntil("the gender filter kept") { account.genderFilter == 2 && AppStore.customer?.genderFilter == 2 }

        // Bind an email to the guest account.
        AppDriver.click(settings, R.id.email)
        val bind = ShadowDialog.getLatestDialog()
        bind.findViewById<EditText>(R.id.email).setText("sol@example.com")
        bind.findViewById<EditText>(R.id.password).setText("sun123")
        tap(bind.findViewById<View>(R.id.bind))
        AppDriver.idleUntil("the email bound") { account.email == "sol@example.com" && AppStore.customer?.email == "sol@example.com" }
        // The bind call also sends the password, which the server record keeps.
        assertEquals("sun123", account.password)

        // Log out.
        AppDriver.click(settings, R.id.log_out)
        latestDialogClick(R.id.right_btn)
        assertTrue(settings.isFinishing)
        // Log-out empties the stored access token and finishes settings.
        assertEquals("", AppStore.accessToken)
    }

    @Test
    fun deleteAccountRemovesItAndBringsBackSignIn() {
        val (_, settings) = openSettings("Del")
        val account = state.accountByToken(AppStore.accessToken)!!
        AppDriver.click(settings, R.id.delete)
        // In the delete dialog the left button is the one that goes ahead.
        latestDialogClick(R.id.left_btn)
        AppDriver.await(SignInActivity::class.java)
        // The server flags the account deleted.
        assertTrue(account.deleted)
    }

    @Test
    fun aiReplyLanguageChosenInChatIsKept() {
        val main = AppDriver.openMain("Lang")
        // The chat's drawer links the language.
        val chat = openChat(main)
        AppDriver.click(chat, R.id.language)
        val language = AppDriver.await(LanguageActivity::class.java)
        val list = language.findViewById<RecyclerView>(R.id.list)
        AppDriver.idleUntil("the languages listed") { list.childCount > 0 }
        // Language rows are plain TextViews, matched by their shown name.
        tap((0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text == "Deutsch" })
        AppDriver.idle(200)
        // Tapping a row only updates the header; nothing is kept until save.
        assertEquals("Deutsch", language.findViewById<TextView>(R.id.language).text.toString())
        AppDriver.click(language, R.id.save)
        assertTrue(language.isFinishing)
        assertEquals("de", AppStore.aiLanguage.code)
        // The language is kept in prefs as JSON text, so its code appears quoted.
        assertTrue(AppStore.prefs.getString("ai_language", "").orEmpty().contains("\"de\""))
    }

    /** The chat with Luna, opened from its row in the Messages tab (a first exchange is on the server). */
    private fun openChat(main: MainActivity): CharactersActivity {
        val account = state.accountByToken(AppStore.accessToken)!!
        // Adds a first exchange with character 101 so its row appears in the Messages tab.
        synchronized(state) { state.chats.add(ChatMsg(state.newId(), account.id, 101, 0, 0).apply { question = "Hi"; reply = "Hello" }) }
        return AppDriver.openChatFromMessages(main, 101)
    }

    @Test
    fun noGemsAnswerOpensRecharge() {
        val main = AppDriver.openMain("Zed")
        // With 0 gems the server refuses the paid download.
        state.accountByToken(AppStore.accessToken)!!.point = 0
        val chat = openChat(main)
        // Downloading the chat history costs gems.
        AppDriver.click(chat, R.id.download)
        // Confirms the download dialog, which sends the request that gets the no-gems answer.
        latestDialogClick(R.id.right_btn)
        // The recharge dialog is a fragment of the chat activity.
        AppDriver.idleUntil("the recharge dialog") { chat.supportFragmentManager.fragments.any { it is RechargeDialog } }
    }

    @Test
    fun expiredSessionAnswerBringsBackSignIn() {
        val main = AppDriver.openMain("Exp")
        // With no tokens left, the next request is refused as an expired session.
        state.accountByToken(AppStore.accessToken)!!.tokens.clear()
        // The Mine tab asks the server for the unread count.
        AppDriver.click(main, R.id.mine)
        var dialog: ExpireDialog? = null
        AppDriver.idleUntil("the expiry dialog") {
            // ExpireDialog is a fragment whose dialog may not be showing yet, so both are checked
            // on each pass.
            dialog = main.supportFragmentManager.fragments.filterIsInstance<ExpireDialog>().firstOrNull()
            dialog?.dialog?.isShowing == true
        }
        tap(dialog!!.dialog!!.findViewById<View>(R.id.confirm))
        AppDriver.await(SignInActivity::class.java)
    }

    @Test
    fun bannedAnswerShowsContactDialog() {
        val main = AppDriver.openMain("Ban")
        // The credentials are set for the email sign-in in the second half of the test.
        val account = state.accountByToken(AppStore.accessToken)!!.apply { banned = true; email = "ban@example.com"; password = "abc123" }
        AppDriver.click(main, R.id.mine)
        // Matches the dialog by its owning activity and its login_band text, since banned dialogs
        // from earlier activities can still be listed.
        fun contactFromDialog(on: Activity) {
            var dialog: Dialog? = null
            AppDriver.idleUntil("the banned dialog") {
                dialog = ShadowDialog.getShownDialogs().firstOrNull {
                    // The dialog's context wraps the activity, so baseContext is compared with it.
                    it.isShowing && (it.context as ContextWrapper).baseContext === on && it.findViewById<TextView>(R.id.body)?.text == on.getString(R.string.login_band)
                }
                dialog != null
            }
            tap(dialog!!.findViewById<View>(R.id.right_btn))
        }
        // Contact us: sign-in comes back and opens the contact page.
        contactFromDialog(main)
        // Contact first brings sign-in back, then the contact page opens.
        AppDriver.await(SignInActivity::class.java)
        val link = AppDriver.await(LinkActivity::class.java)
        // The web view must have loaded the support contact page.
        assertEquals("https://support.example/contact", shadowOf(link.findViewById<WebView>(R.id.webview)).lastLoadedUrl)

        // A new install, with no system parameters yet: signing in by email shows the dialog, whose contact opens the page.
        AppDriver.signOut()
        // Clearing systemParams makes the next start behave like a new install.
        AppStore.systemParams = null
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        AppDriver.click(AppDriver.await(SignInActivity::class.java), R.id.email)
        val email = AppDriver.await(EmailSignInActivity::class.java)
        email.findViewById<EditText>(R.id.email).setText(account.email)
        email.findViewById<EditText>(R.id.password).setText(account.password)
        AppDriver.click(email, R.id.login)
        contactFromDialog(email)
        assertEquals("https://support.example/contact", shadowOf(AppDriver.await(LinkActivity::class.java).findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun mineTabOpensItsEntries() {
        val main = AppDriver.openMain("Mine")
        AppDriver.click(main, R.id.mine)
        val app = shadowOf(main.application)
        // Drains the launches recorded so far, so each nextStartedActivity below belongs to one
        // click.
        while (app.nextStartedActivity != null) Unit
        // Each entry's view id mapped to the simple class name of the screen it must open.
        val entries = mapOf(
            R.id.setting_layout to "SettingsActivity", R.id.task_layout to "TasksActivity", R.id.message_layout to "MsgCenterActivity",
            R.id.daily_layout to "DailyBonusActivity", R.id.invite_layout to "InviteActivity", R.id.card_layout to "UnlockCardsActivity",
            R.id.lifetime to "LifeActivity", R.id.role_layout to "CollectActivity", R.id.ai_task_layout to "GenerateTaskActivity",
            R.id.chat_down to "ChatDownloadActivity", R.id.wallet_layout to "RechargeActivity", R.id.transaction_layout to "GemsDetailActivity",
            R.id.feedback_layout to "OrderFeedbackActivity", R.id.contact_layout to "LinkActivity", R.id.ai_image_layout to "GeneratesActivity",
        )
        for ((id, screen) in entries) {
            // Each entry shows (a user can only tap what is laid out), then opens its screen.
            assertTrue(main.resources.getResourceEntryName(id), main.findViewById<View>(id).height > 0)
            AppDriver.click(main, id)
            // Only the short class name after the last dot is compared.
            assertEquals(screen, app.nextStartedActivity?.component?.shortClassName?.substringAfterLast('.'))
        }
    }
}
