/*
 * Robolectric tests that drive the app from its splash screen through guest and email sign-in,
 * profile setup, link pages, password change and the message centre, checking both the screens and
 * the server's recorded state. Each test prepares the device with AppDriver, sets up sign-in
 * (signed out, or a freshly created account), builds SplashActivity, and then follows every screen
 * the app opens with AppDriver.await, which picks up the next started activity. One server lives
 * for the whole JVM, so its state carries accounts and notices from earlier tests, and the checks
 * either count relative to a before value or filter by the account in use. Taps go through
 * AppDriver.click, which fails on a view a user could not reach and then idles so the app can
 * react.
 */
package com.dalvinor.dolly

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.webkit.WebResourceRequest
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.store.AppStore
import com.dalvinor.dolly.ui.activity.EmailSignInActivity
import com.dalvinor.dolly.ui.activity.LinkActivity
import com.dalvinor.dolly.ui.activity.MainActivity
import com.dalvinor.dolly.ui.activity.ModifyInfoActivity
import com.dalvinor.dolly.ui.activity.MsgCenterActivity
import com.dalvinor.dolly.ui.activity.MsgDetailActivity
import com.dalvinor.dolly.ui.activity.PasswordActivity
import com.dalvinor.dolly.ui.activity.SettingsActivity
import com.dalvinor.dolly.ui.activity.SignInActivity
import com.dalvinor.dolly.ui.activity.SplashActivity
import com.dolly.ai.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.dalvinor.dolly.AppDriver.reachable
import com.dalvinor.dolly.AppDriver.tap

/** J2-J5, J7, J43: sign-in, profile, password and message centre, driven from the app's start. */
@RunWith(RobolectricTestRunner::class)
class AccountTest : AppTest() {
    /**
     * A getter, so each use reads the shared server's state again; the server itself starts only
     * once, on first access.
     */
    private val state get() = AppDriver.server.state

    /** A fresh install up to its sign-in screen. */
    private fun openSignIn(): SignInActivity {
        AppDriver.start()
        // Clearing the stored token and customer makes the splash route to sign-in rather than to
        // the main screen.
        AppDriver.signOut()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        return AppDriver.await(SignInActivity::class.java)
    }

    @Test
    fun guestSignInAfterAgreementCreatesAccountAndOpensProfileSetup() {
        val signIn = openSignIn()
        // Counted first so the check below holds however many accounts earlier tests left in the
        // shared state.
        val before = state.accounts.size
        // The agreement is ticked before the guest button; the assertion on platform below is what
        // identifies the phone button's sign-in as a guest one.
        AppDriver.click(signIn, R.id.agreement)
        AppDriver.click(signIn, R.id.phone)
        AppDriver.await(ModifyInfoActivity::class.java)
        // The token the app stored after sign-in is the link from the app's side to the server's
        // account record.
        val account = state.accountByToken(AppStore.accessToken)
        assertNotNull(account)
        assertEquals("visitor", account!!.platform)
        assertEquals(before + 1, state.accounts.size)
    }

    @Test
    fun guestSignInOnADeviceWithoutAName() {
        val signIn = openSignIn()
        // Removes the device name that AppDriver.start set, so the sign-in request runs without
        // one; the test passes if profile setup still opens.
        Settings.Global.putString(signIn.contentResolver, Settings.Global.DEVICE_NAME, null)
        AppDriver.click(signIn, R.id.agreement)
        AppDriver.click(signIn, R.id.phone)
        AppDriver.await(ModifyInfoActivity::class.java)
    }

    @Test
    fun emailSignInOpensMainForAnAccountWithName() {
        // Created under the state's lock, as AppDriver.signIn also does, before the app starts.
        val account = synchronized(state) { state.newAccount().apply { name = "Eve"; email = "eve@example.com"; password = "abc123" } }
        val signIn = openSignIn()
        AppDriver.click(signIn, R.id.email)
        val email = AppDriver.await(EmailSignInActivity::class.java)
        email.findViewById<EditText>(R.id.email).setText("eve@example.com")
        email.findViewById<EditText>(R.id.password).setText("abc123")
        AppDriver.click(email, R.id.login)
        AppDriver.await(MainActivity::class.java)
        // Matching ids show the app loaded the account that was created above, not another account
        // in the shared state.
        assertEquals(account.id, AppStore.customer?.id)
        assertEquals("Eve", AppStore.customer?.name)
    }

    @Test
    fun termsPrivacyAndContactPagesOpenWhereLinked() {
        val signIn = openSignIn()
        val agreement = signIn.findViewById<TextView>(R.id.agreement)
        (agreement.text as Spanned).getSpans(0, agreement.text.length, ClickableSpan::class.java).first().onClick(agreement)
        // assertLink checks only the end of the URL, so the page's base address does not matter
        // here.
        assertLink(AppDriver.await(LinkActivity::class.java), signIn.getString(R.string.terms_of_service), "user-policy.html")

        // openMain starts again and signs in a new named account, replacing the signed-out state
        // from openSignIn.
        val main = AppDriver.openMain("Lin")
        AppDriver.click(main, R.id.mine)
        AppDriver.click(main, R.id.contact_layout)
        assertLink(AppDriver.await(LinkActivity::class.java), main.getString(R.string.contact_us), "https://support.example/contact")
        AppDriver.click(main, R.id.setting_layout)
        val settings = AppDriver.await(SettingsActivity::class.java)
        AppDriver.click(settings, R.id.privacy)
        assertLink(AppDriver.await(LinkActivity::class.java), settings.getString(R.string.privacy), "privacy-policy.html")
    }

    @Test
    fun mailLinkOnAPageIsNotLoadedInThePage() {
        val main = AppDriver.openMain("Mel")
        AppDriver.click(main, R.id.mine)
        AppDriver.click(main, R.id.contact_layout)
        val web = AppDriver.await(LinkActivity::class.java).findViewById<WebView>(R.id.webview)
        // The platform asks the client with the request form for each link a page follows.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("mailto:help@support.example")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request))
        // The last loaded URL is still the contact page, so the mail link never replaced it.
        assertEquals("https://support.example/contact", shadowOf(web).lastLoadedUrl)
    }

    private fun assertLink(link: LinkActivity, title: String, url: String) {
        assertEquals(title, link.findViewById<TextView>(R.id.title).text.toString())
        // orEmpty turns a WebView that loaded nothing into a failed assertion rather than a null
        // pointer error.
        assertTrue(shadowOf(link.findViewById<WebView>(R.id.webview)).lastLoadedUrl.orEmpty().endsWith(url))
    }

    /** A signed-in account without a name: the splash opens profile setup. */
    private fun openProfileSetup(): Pair<standin.Account, ModifyInfoActivity> {
        AppDriver.start()
        // An empty name gives an account without a name, which is the case where the splash opens
        // profile setup.
        val account = AppDriver.signIn("")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        return account to AppDriver.await(ModifyInfoActivity::class.java)
    }

    @Test
    fun profileSetupSavesNicknameGenderAndAvatar() {
        val (account, modify) = openProfileSetup()
        val nickname = modify.findViewById<EditText>(R.id.nickname)
        AppDriver.idle(1000)
        // The suggestion arrives asynchronously, so the random-name button is tapped again on each
        // pass until the field fills.
        AppDriver.idleUntil("a suggested nickname") { tap(modify.findViewById<View>(R.id.name_random)); nickname.text.isNotEmpty() }
        // The suggested name must come from the server's seeded name list.
        assertTrue(nickname.text.toString() in (state.seed["names"] as List<*>))
        nickname.setText("Nova")
        AppDriver.click(modify, R.id.female)
        AppDriver.click(modify, R.id.avatar)
        // The avatar tap starts a picker for a result; taking it here lets receiveResult answer
        // that same request.
        val pick = shadowOf(modify).nextStartedActivityForResult
        // A small file in the app's cache serves as the picked image.
        val file = File(modify.cacheDir, "avatar.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        shadowOf(modify).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Removes the picker's start from the application's queue, so the later await does not
        // meet it.
        shadowOf(modify.application).nextStartedActivity // the picker, answered above
        AppDriver.click(modify, R.id.save)
        AppDriver.await(MainActivity::class.java)
        assertEquals("Nova", account.name)
        // Picking the female button is stored on the account as gender 2.
        assertEquals(2, account.gender)
        // The avatar path points into the server's upload area, so the picked file was uploaded on
        // save.
        assertTrue(account.headImg.contains("upload/"))
    }

    @Test
    fun profileSetupRefusesEmptyNickname() {
        val (account, modify) = openProfileSetup()
        AppDriver.idle(500)
        modify.findViewById<EditText>(R.id.nickname).setText("")
        // Both an empty and a whitespace-only nickname leave save disabled.
        assertFalse(modify.findViewById<View>(R.id.save).isEnabled)
        modify.findViewById<EditText>(R.id.nickname).setText("   ")
        assertFalse(modify.findViewById<View>(R.id.save).isEnabled)
        // The account's name stays empty because save never ran.
        assertEquals("", account.name)
    }

    /** Main screen, Mine tab, Settings, change password, for an account with an email. */
    private fun openPassword(): Pair<standin.Account, PasswordActivity> {
        AppDriver.start()
        // The email and password are set on the server's account after sign-in, before the app
        // loads the customer.
        val account = AppDriver.signIn("Pia").apply { email = "pia@example.com"; password = "old123" }
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val main = AppDriver.await(MainActivity::class.java)
        AppDriver.click(main, R.id.mine)
        AppDriver.click(main, R.id.setting_layout)
        val settings = AppDriver.await(SettingsActivity::class.java)
        // The change-password entry is tapped only once the app has loaded the account's email.
        AppDriver.idleUntil("the customer's email") { AppStore.customer?.email == "pia@example.com" }
        AppDriver.click(settings, R.id.change_password)
        return account to AppDriver.await(PasswordActivity::class.java)
    }

    /**
     * The same new value goes into the new and confirm fields, so only the old password decides
     * the outcome.
     */
    private fun PasswordActivity.fill(old: String, new: String) {
        findViewById<EditText>(R.id.old_password).setText(old)
        findViewById<EditText>(R.id.new_password).setText(new)
        findViewById<EditText>(R.id.confirm_password).setText(new)
        // The fields' underlines are thin rules: the submit button stays in sight.
        assertTrue(findViewById<View>(R.id.submit).getGlobalVisibleRect(Rect()))
        AppDriver.click(this, R.id.submit)
    }

    @Test
    fun passwordChangeKeepsNewPassword() {
        val (account, password) = openPassword()
        password.fill("old123", "new456")
        // The screen finishing marks a successful change.
        AppDriver.idleUntil("the password screen to close") { password.isFinishing }
        assertEquals("new456", account.password)
    }

    @Test
    fun passwordChangeRefusesWrongOldPassword() {
        val (account, password) = openPassword()
        password.fill("wrong1", "new456")
        // A wrong old password shows its error and leaves both the screen and the stored password
        // unchanged.
        AppDriver.idleUntil("the old password marked wrong") { password.findViewById<View>(R.id.err_msg_old).visibility == View.VISIBLE }
        assertFalse(password.isFinishing)
        assertEquals("old123", account.password)
    }

    @Test
    fun messageCentreListsDeletesClearsAndMarksRead() {
        val main = AppDriver.openMain("Max")
        val account = state.accountByToken(AppStore.accessToken)!!
        val notices = state.notices.filter { it.userId == account.id }
        // Each new account starts with two notices on the server.
        assertEquals(2, notices.size)
        AppDriver.click(main, R.id.mine)
        // The Mine tab shows both notices as unread.
        AppDriver.idleUntil("the unread count on Mine") { main.findViewById<TextView>(R.id.unread_count).text.toString() == "2" }
        AppDriver.click(main, R.id.message_layout)
        val centre = AppDriver.await(MsgCenterActivity::class.java)
        val list = centre.findViewById<RecyclerView>(R.id.list)
        // Reads only the rows now laid out; rows without a message text view are dropped by
        // filterNotNull.
        fun rows() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.msg)?.text?.toString() }.filterNotNull()
        AppDriver.idleUntil("two messages listed") { rows().size == 2 }
        assertEquals("2", centre.findViewById<TextView>(R.id.clear_unread).text.toString())

        // Detail marks the message read.
        val newest = notices.last()
        // The top row is the newest notice, which is the last one in the server's order.
        tap(list.getChildAt(0))
        val detail = AppDriver.await(MsgDetailActivity::class.java)
        assertEquals(newest.title, detail.findViewById<TextView>(R.id.title).text.toString())
        // Status 1 means read, the same value the clear-all check below waits for.
        AppDriver.idleUntil("the message marked read") { newest.status == 1 }

        // Delete one with a long press and its confirm.
        reachable(list.getChildAt(0)).performLongClick()
        // The dialog's right button confirms the delete.
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.right_btn))
        // The row must leave both the list and the server's notices.
        AppDriver.idleUntil("one message left") { rows().size == 1 && state.notices.none { it.id == newest.id } }

        // Clear all unread.
        AppDriver.click(centre, R.id.clear_unread)
        AppDriver.idleUntil("all read") { state.notices.filter { it.userId == account.id }.all { it.status == 1 } }
        // With nothing unread, the count view is hidden rather than showing zero.
        AppDriver.idleUntil("the unread count hidden") { centre.findViewById<View>(R.id.clear_unread).visibility == View.GONE }
    }
}
