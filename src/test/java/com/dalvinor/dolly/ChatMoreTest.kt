/*
 * Starts the app from its splash screen for a signed-in account whose earlier chats are seeded
 * into the server state that AppDriver holds, then drives group chat, moments, chat downloads,
 * fonts and persona as a user would. Each test calls openMainAfterChat first and then
 * openChatFromMessages. It checks what the screens show and how the server state changed, such as
 * the gem balance, the stored exchanges and the moment cards. Loads, clicks and dialogs settle
 * asynchronously, so the helpers poll with AppDriver.idleUntil rather than assert at once.
 * deliverResult stands in for the system in handing back results from screens started for a
 * result.
 */
package com.dalvinor.dolly

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.os.SystemClock
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.chat.RichTextFormatter
import app.model.ReceivedTextMessage
import app.model.SendTextMessage
import com.dalvinor.dolly.model.GroupRolesDetail
import com.dalvinor.dolly.ui.activity.CharactersActivity
import com.dalvinor.dolly.ui.activity.ChatDownloadActivity
import com.dalvinor.dolly.ui.activity.EditRoleActivity
import com.dalvinor.dolly.ui.activity.MainActivity
import com.dalvinor.dolly.ui.activity.MsgFontActivity
import com.dalvinor.dolly.ui.activity.UnlockCardsActivity
import com.dalvinor.dolly.ui.activity.ChatCardActivity
import com.dalvinor.dolly.ui.activity.SplashActivity
import com.dolly.ai.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.Account
import standin.ChatMsg
import dialog2.CommonDialog
import ui.fragment.GroupChatFragment
import ui.fragment.MessageFragment
import ui.fragment.MomentPreviewFragment
import ui.fragment.MomentReadyFragment
import ui.fragment.UnlockCardsFragment
import ui.fragment.UnlockCardsFragment2
import ui.fragment.SingleChatFragment
import com.dalvinor.dolly.AppDriver.reachable
import com.dalvinor.dolly.AppDriver.tap

/** J21-J24: group chat, moments, chat download, chat appearance and persona, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatMoreTest : AppTest() {
    /**
     * A getter rather than a stored value, so each access reads the state of whatever server
     * AppDriver holds at that moment, not one captured when the test instance was built.
     */
    private val state get() = AppDriver.server.state
    /**
     * Used for the content resolver (MediaStore and the opened download) and for the activity
     * started outside the chat's own context.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** A user who chatted before ([exchanges] exchanges with a character or group) opens the app. */
    private fun openMainAfterChat(botId: Int, groupId: Int, exchanges: Int, nsfw: Int = 0): Pair<MainActivity, Account> {
        // Order matters: the driver starts and signs in before the history is seeded, and the
        // splash screen is built only afterwards, so the app's first load already sees the seeded
        // chats and the NSFW status.
        AppDriver.start()
        val account = AppDriver.signIn("Mia")
        // The seeding is done under the state's lock, as other reads of the shared state in these
        // tests are.
        synchronized(state) {
            account.nsfwStatus = nsfw
            // Exchange i gets "Question i" and "Answer i". With exchanges = 2 the history holds
            // Question 0/Answer 0 and Question 1/Answer 1, and the download test looks for the
            // second pair. Group exchanges (non-zero groupId) carry role 101, while single chats
            // carry role 0.
            repeat(exchanges) { i ->
                state.chats.add(ChatMsg(state.newId(), account.id, botId, groupId, 0).apply {
                    question = "Question $i"
                    reply = "Answer $i"
                    roleId = if (groupId != 0) 101 else 0
                })
            }
        }
        // setup() takes the splash activity through create, start and resume. The MainActivity it
        // leads to is awaited and returned with the account, so tests can read the balance
        // afterwards.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        return AppDriver.await(MainActivity::class.java) to account
    }

    /** Messages tab, its page [page] (0 chats, 1 groups), the first row. */
    private fun openChatFromMessages(main: MainActivity, page: Int): CharactersActivity {
        // Page 0 is SingleChatFragment and page 1 is GroupChatFragment. The page switch is not
        // smooth, so the page becomes current at once.
        AppDriver.click(main, R.id.message)
        val messages = main.supportFragmentManager.fragments.filterIsInstance<MessageFragment>().first()
        messages.requireView().findViewById<ViewPager2>(R.id.viewPager2).setCurrentItem(page, false)
        val tab = if (page == 0) SingleChatFragment::class.java else GroupChatFragment::class.java
        // ViewPager2 creates page fragments lazily, so this waits until the chosen page's fragment
        // has a view before its list is looked up.
        AppDriver.idleUntil("chat list") { messages.childFragmentManager.fragments.any { tab.isInstance(it) && it.view != null } }
        val list = messages.childFragmentManager.fragments.first { tab.isInstance(it) }.requireView().findViewById<RecyclerView>(R.id.list)
        // The tap goes to the row's background view, not the row itself. The chat it opens is
        // awaited as the next CharactersActivity.
        tap(row(list, 0).findViewById<View>(R.id.background))
        return AppDriver.await(CharactersActivity::class.java)
    }

    /**
     * Keeps only received messages, in the adapter's order. Sent and other message types are
     * dropped, so a history of one exchange yields a single reply.
     */
    private fun replies(chat: CharactersActivity) =
        chat.messageAdapter.items.filterIsInstance<ReceivedTextMessage>().map { it.message }

    /** The row of [list] at [position] as the list shows it, scrolled to as a user does. */
    private fun row(list: RecyclerView, position: Int): View {
        // Three waits are needed. The adapter must first hold more than position items (position 1
        // needs at least 2). The list is then scrolled so the row gets bound. Finally the view
        // holder must exist after layout, because a row that is off screen has no holder.
        AppDriver.idleUntil("row $position") { (list.adapter?.itemCount ?: 0) > position }
        list.scrollToPosition(position)
        AppDriver.idleUntil("row $position laid out") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The chat's message [index] (newest first) as its list shows it. */
    private fun messageRow(chat: CharactersActivity, index: Int): View = AppDriver.messageRow(chat, chat.messageAdapter.items[index])

    /** Taps the confirming button of the dialog on screen. */
    private fun confirmDialog() {
        // A lambda, not a value, so each call looks up the newest showing CommonDialog again after
        // idling instead of keeping a reference that may already be dismissed.
        val dialog = { ShadowDialog.getShownDialogs().lastOrNull { it is CommonDialog && it.isShowing } }
        AppDriver.idleUntil("dialog") { dialog() != null }
        // Both buttons say what they do, also where the caller sets no text.
        assertTrue(listOf(R.id.left_btn, R.id.right_btn).all { dialog()!!.findViewById<TextView>(it).text.isNotEmpty() })
        // The right button is taken as the confirming one. The short idle afterwards lets the
        // dialog's action and whatever it starts settle before the caller checks.
        tap(dialog()!!.findViewById<View>(R.id.right_btn))
        AppDriver.idle(300)
    }

    /**
     * Polls until a fragment of cls is attached and has a view, then returns it cast. Only the
     * activity's own fragment manager is searched, not child managers.
     */
    private fun <T : Fragment> awaitFragment(activity: FragmentActivity, cls: Class<T>): T {
        AppDriver.idleUntil(cls.simpleName) { activity.supportFragmentManager.fragments.any { cls.isInstance(it) && it.view != null } }
        return cls.cast(activity.supportFragmentManager.fragments.first { cls.isInstance(it) })!!
    }

    /** The result [activity] finished with, handed to [caller] as the system does. */
    private fun deliverResult(caller: Activity, activity: Activity) {
        // The finished activity's result code and data are read from its shadow and handed back
        // through the caller's shadow, paired with the intent that the caller last started for a
        // result. The caller must have started the activity with a request for a result, otherwise
        // the request is null.
        assertTrue(activity.isFinishing)
        val shadow = shadowOf(activity)
        val request = shadowOf(caller).nextStartedActivityForResult
        shadowOf(caller).receiveResult(request.intent, shadow.resultCode, shadow.resultIntent)
        AppDriver.idle(300)
    }

    @Test
    fun groupChatSendStreamAndRegenerate() {
        // Group 301 with one seeded exchange. Page 1 of the Messages tab lists groups.
        val (main, account) = openMainAfterChat(0, 301, 1)
        val chat = openChatFromMessages(main, 1)
        AppDriver.idleUntil("history") { replies(chat).contains("Answer 0") }
        // The user picks who answers, from the role's row (the first row is a random role).
        tap(row(chat.findViewById(R.id.group_roles), 1))
        // The role is read from the role adapter at the same position that was tapped. The stored
        // exchange must later carry this role's id.
        val picked = chat.roleAdapterLazy.items[1] as GroupRolesDetail

        chat.findViewById<EditText>(R.id.message).setText("Hello club")
        AppDriver.click(chat, R.id.send)
        // The reply echoes the sent text, which is how the wait knows the answer to this
        // particular send has arrived.
        AppDriver.idleUntil("group reply") { replies(chat).any { "you said 'Hello club'" in it } }
        // last() is the newest exchange the server stored for this user and group.
        val sent = state.groupConversation(account.id, 301).last()
        assertEquals("Hello club", sent.question)
        assertEquals(picked.id, sent.roleId)
        // The stored reply begins with the picked character's name and a colon.
        assertTrue(sent.reply.startsWith(state.character(sent.roleId).name + ":"))
        assertTrue(chat.messageAdapter.items.any { it is SendTextMessage && it.message == "Hello club" })

        // Regenerate the reply: confirm its price, the new text streams in, the gems go.
        val before = account.point
        // Index into the adapter's items, the same list messageRow resolves, so the regenerate
        // button belongs to the reply to "Hello club".
        val index = chat.messageAdapter.items.indexOfFirst { it is ReceivedTextMessage && "Hello club" in it.message }
        tap(messageRow(chat, index).findViewById<View>(R.id.regenerate))
        AppDriver.idle(300)
        confirmDialog()
        AppDriver.idleUntil("regenerated reply") { replies(chat).any { "thinks again" in it } }
        // The charge is the group's own point price. With a balance of 100 and a group price of 3,
        // for example, 97 must remain.
        assertEquals(before - state.group(301).point, account.point)
        AppDriver.screenshot(chat, "j21-group-chat")
    }

    @Test
    fun momentFromChatViewedSavedAndRemoved() {
        // Two exchanges with character 102, and the account's NSFW status set to 1.
        val (main, account) = openMainAfterChat(102, 0, 2, nsfw = 1)
        val chat = openChatFromMessages(main, 0)
        AppDriver.idleUntil("history") { replies(chat).size == 2 }

        AppDriver.click(chat, R.id.moment)
        val ready = awaitFragment(chat, MomentReadyFragment::class.java)
        val before = account.point
        tap(ready.requireView().findViewById<View>(R.id.confirm))
        // The moment is created on the server as a card for this user. The balance drops by the
        // configured moment_cost, checked right after.
        AppDriver.idleUntil("moment task") { state.momentCards.any { it.userId == account.id } }
        assertEquals(before - state.cost("moment_cost"), account.point)

        val preview = awaitFragment(chat, MomentPreviewFragment::class.java)
        AppDriver.screenshot(chat, "j22-moment-preview")
        tap(preview.requireView().findViewById<View>(R.id.confirm))
        // The toast with the download-successful text is the sign that the preview's confirm
        // finished saving the picture.
        AppDriver.idleUntil("image saved") { ShadowToast.getTextOfLatestToast() == chat.getString(R.string.download_successful) }
        val images = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Exactly one row must exist in the MediaStore images table, so the save wrote a single
        // image.
        assertEquals(1, app.contentResolver.query(images, null, null, null, null)!!.use { it.count })

        // My cards (Mine tab): the character's moment cards, remove one.
        val cards = state.momentCards.count { it.userId == account.id }
        // The clicks go to the MainActivity that is still alive behind the chat. The cards screen
        // is reached from the Mine tab.
        AppDriver.click(main, R.id.mine)
        AppDriver.click(main, R.id.card_layout)
        val unlocked = AppDriver.await(UnlockCardsActivity::class.java)
        val roles = awaitFragment(unlocked, UnlockCardsFragment2::class.java)
        // The first row of the roles list opens that character's card screen, whose moment cards
        // are listed in UnlockCardsFragment.
        tap(row(roles.requireView().findViewById(R.id.list), 0))
        val chatCards = AppDriver.await(ChatCardActivity::class.java)
        val moments = awaitFragment(chatCards, UnlockCardsFragment::class.java)
        // Removing a card asks first, so the dialog is confirmed before the server count is
        // polled.
        tap(row(moments.requireView().findViewById(R.id.list), 0).findViewById<View>(R.id.remove))
        confirmDialog()
        AppDriver.idleUntil("moment card removed") { state.momentCards.count { it.userId == account.id } == cards - 1 }
    }

    @Test
    fun chatHistoryDownloadedListedAndOpened() {
        val (main, account) = openMainAfterChat(102, 0, 2)
        val chat = openChatFromMessages(main, 0)
        AppDriver.idleUntil("history") { replies(chat).size == 2 }
        val before = account.point

        // The download is priced, so it is confirmed first. The downloads screen opens after
        // confirming, and the balance has dropped by download_chat_cost by then.
        AppDriver.click(chat, R.id.download)
        confirmDialog()
        val downloads = AppDriver.await(ChatDownloadActivity::class.java)
        assertEquals(before - state.cost("download_chat_cost"), account.point)
        val list = downloads.findViewById<RecyclerView>(R.id.recycler_view)
        tap(row(list, 0).findViewById<View>(R.id.download))
        // The row is fetched again on each poll, because its view holder can be rebound while the
        // download completes.
        AppDriver.idleUntil("downloaded") { row(list, 0).findViewById<View>(R.id.open).visibility == View.VISIBLE }
        AppDriver.screenshot(downloads, "j23-downloads")
        tap(row(list, 0).findViewById<View>(R.id.open))
        // The viewer is started outside the chat, so the intent is taken from the application's
        // shadow. It must be a view action whose data is readable through the content resolver.
        val open = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        val text = app.contentResolver.openInputStream(open.data!!)!!.bufferedReader().readText()
        // The file must contain the second exchange, the first being "Question 0"/"Answer 0".
        assertTrue(text.contains("Question 1") && text.contains("Answer 1"))
    }

    @Test
    fun fontAndPersonaAppliedToChat() {
        val (main, account) = openMainAfterChat(102, 0, 1)
        val chat = openChatFromMessages(main, 0)
        AppDriver.idleUntil("history") { replies(chat).size == 1 }

        // Fonts: a bigger text size and another text colour of the character's bubble, saved.
        AppDriver.click(chat, R.id.font_setting)
        val font = AppDriver.await(MsgFontActivity::class.java)
        // The touch goes to the centre of holder4, measured in screen coordinates. The later check
        // expects the reply text at size 19 after this choice.
        val holder = font.findViewById<View>(R.id.holder4)
        val at = IntArray(2).also { holder.getLocationOnScreen(it) }
        val x = at[0] + holder.width / 2f
        val y = at[1] + holder.height / 2f
        val now = SystemClock.uptimeMillis()
        // A single ACTION_DOWN event built from the holder's centre is dispatched to the touch
        // view.
        reachable(font.findViewById<View>(R.id.touchView)).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        AppDriver.click(font, R.id.btn_role)
        AppDriver.click(font, R.id.color_other)
        // The last palette colour sits at row size - 1; a palette of 8 colours, for example, puts
        // it at row 7.
        val colour = RichTextFormatter.colorPalette.last()
        tap(row(font.findViewById(R.id.list_other), RichTextFormatter.colorPalette.size - 1))
        AppDriver.click(font, R.id.save)
        AppDriver.click(font, R.id.save)
        // The font screen must be finishing, and its result is handed to the chat, which then
        // redraws its bubbles.
        deliverResult(chat, font)
        val index = chat.messageAdapter.items.indexOfFirst { it is ReceivedTextMessage }
        val content = messageRow(chat, index).findViewById<TextView>(R.id.content).text as Spanned
        // Only the first size span and the first colour span of the reply's text are checked.
        assertEquals(19, content.getSpans(0, content.length, AbsoluteSizeSpan::class.java).first().size)
        assertEquals(Color.parseColor(colour), content.getSpans(0, content.length, ForegroundColorSpan::class.java).first().foregroundColor)
        AppDriver.screenshot(chat, "j24-font")

        // Persona: how the character calls me.
        AppDriver.click(chat, R.id.edit_role)
        val edit = AppDriver.await(EditRoleActivity::class.java)
        // The nickname "Captain" and the male choice must be stored as name "Captain" and gender 1
        // in the account's chatInfo for character 102.
        edit.findViewById<EditText>(R.id.nickname).setText("Captain")
        AppDriver.click(edit, R.id.male)
        AppDriver.click(edit, R.id.save)
        // The screen finishes once the save has gone through, so the account is checked only after
        // that.
        AppDriver.idleUntil("persona saved") { edit.isFinishing }
        assertEquals("Captain", account.chatInfo[102]!!.name)
        assertEquals(1, account.chatInfo[102]!!.gender)
        deliverResult(chat, edit)
        // The chat's own state has to pick up the new name from the delivered result, which it may
        // do after idling.
        AppDriver.idleUntil("persona in chat") { chat.viewModel.chatState.info.chatName == "Captain" }
    }
}
