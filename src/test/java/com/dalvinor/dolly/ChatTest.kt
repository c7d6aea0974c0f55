/*
 * Tests the chat screen with one character through a user's steps. openChat starts the app, signs
 * in, clears the device's chat cache for the character, seeds history on the server and opens the
 * chat from the Messages tab. From there the tests send, fail and retry, regenerate, edit,
 * translate, copy and delete messages, unlock photos and switch scenes and chat modes. They check
 * the adapter's items, the server conversation, the gem balance and the local databases. Replies
 * stream in and dialogs attach only after idling, so the helpers poll with idleUntil rather than
 * asserting right away.
 */
package com.dalvinor.dolly

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.chat.CustomerManager
import app.model.BaseMessage
import app.model.EmptyMessage
import app.model.ParcelableTextMessage
import app.model.ReceivedTextMessage
import app.model.SendTextMessage
import app.store.AppStore
import com.dalvinor.dolly.AppDriver.await
import com.dalvinor.dolly.AppDriver.click
import com.dalvinor.dolly.AppDriver.idle
import com.dalvinor.dolly.AppDriver.idleUntil
import com.dalvinor.dolly.database.cache.chat.ChatDatabase
import com.dalvinor.dolly.database.scene.SceneDatabase
import com.dalvinor.dolly.ui.activity.CardPreviewActivity
import com.dalvinor.dolly.ui.activity.CharactersActivity
import com.dalvinor.dolly.ui.activity.MainActivity
import com.dalvinor.dolly.ui.activity.RoleActivity
import com.dalvinor.dolly.ui.activity.SplashActivity
import com.dolly.ai.R
import dialog2.CharacterRetentionDialog
import dialog2.ChatModeDialog
import dialog2.CommonDialog
import dialog2.ModifyMessageDialog
import dialog2.SceneDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.Account
import standin.ChatMsg
import standin.visibleCharacters
import com.dalvinor.dolly.AppDriver.reachable
import com.dalvinor.dolly.AppDriver.tap

/** J17-J20: the chat with a character, reached from the Messages tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatTest : AppTest() {
    /**
     * Re-read on every access, so it follows the server that AppDriver currently holds.
     */
    private val state get() = AppDriver.server.state
    /**
     * Set by openChat. Every test calls openChat before conversation() or any balance check reads
     * it.
     */
    private lateinit var account: Account

    /**
     * From the start, for a user who chatted with [botId] before ([history] exchanges on the
     * server): the Messages tab, the conversation's row, the chat.
     */
    private fun openChat(botId: Int = 104, history: Int = 1, nsfw: Int = 0): CharactersActivity {
        // Sign-in and seeding come before the splash screen is built, so the app's first load
        // already sees the seeded history.
        AppDriver.start()
        account = AppDriver.signIn("Mia")
        // The chat cache is the device's: it starts without this character's messages.
        runBlocking { ChatDatabase.getDatabase().cacheMessageDao().deleteAllForBot(botId) }
        synchronized(state) {
            account.nsfwStatus = nsfw
            repeat(history) {
                // Exchange n has "Question n" and "Answer n", outside any group, so history = 20
                // gives forty messages.
                state.chats.add(ChatMsg(state.newId(), account.id, botId, 0, 0).apply { question = "Question $it"; reply = "Answer $it" })
            }
        }
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val main = await(MainActivity::class.java)
        val chat = AppDriver.openChatFromMessages(main, botId)
        // Returns only once a received message is shown, so every test starts from a loaded
        // history.
        idleUntil("the history") { chat.messageAdapter.items.any { it is ReceivedTextMessage } }
        return chat
    }

    private fun send(chat: CharactersActivity, text: String) {
        chat.findViewById<EditText>(R.id.message).setText(text)
        // No waiting here; callers poll for the outcome they expect.
        click(chat, R.id.send)
    }

    private fun row(chat: CharactersActivity, item: BaseMessage): View = AppDriver.messageRow(chat, item)

    /**
     * The idle after the tap lets the click's dialog, popup or request settle before the next
     * lookup.
     */
    private fun tap(view: View, id: Int) {
        tap(view.findViewById<View>(id))
        idle(300)
    }

    /** Confirms the dialog on screen (its right button). */
    private fun confirm() {
        // Takes the newest showing CommonDialog. last throws if none is showing, so a dialog must
        // already be open.
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<CommonDialog>().last { it.isShowing }
        tap(dialog.window!!.decorView, R.id.right_btn)
    }

    /**
     * Items are newest first, so the first received message is the newest reply.
     */
    private fun newestReply(chat: CharactersActivity) = chat.messageAdapter.items.first { it is ReceivedTextMessage } as ReceivedTextMessage

    /**
     * All server exchanges of this user with the bot, whatever their group or scene, in stored
     * order, so last() is the newest.
     */
    private fun conversation(botId: Int = 104) = synchronized(state) { state.chats.filter { it.userId == account.id && it.botId == botId } }

    private inline fun <reified T : DialogFragment> dialog(chat: CharactersActivity): T {
        var found: T? = null
        // The also block keeps the match, so the dialog is returned without a second search. Only
        // the activity's own fragment manager is searched.
        idleUntil(T::class.java.simpleName) { chat.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull().also { found = it } != null }
        return found!!
    }

    @Test
    fun sendShowsStreamedReply() {
        val chat = openChat()
        // The earlier exchange is shown and kept in the chat cache.
        assertTrue(chat.messageAdapter.items.any { it is SendTextMessage && it.message == "Question 0" })
        // The cache for character 104 must hold exactly the seeded reply and nothing else.
        val cached = runBlocking { ChatDatabase.getDatabase().cacheMessageDao().getHistory(104, Int.MAX_VALUE, 0) }
        assertEquals(listOf("Answer 0"), cached.map { it.reply })

        // An empty (blank) message is not sent.
        send(chat, "   ")
        idle(500)
        assertEquals(1, conversation().size)
        assertEquals(2, chat.messageAdapter.items.size)
        // The badge shows the account's free messages left, one fewer after each message.
        val free = chat.findViewById<TextView>(R.id.freeCount)
        // The badge must start at 20 and show 19 after one sent message.
        idleUntil("the free count") { free.isShown && free.text.toString() == "20" }

        send(chat, "Hello there")
        // Waits both for sending to end and for the reply echoing the text, since the text streams
        // in before sending is cleared.
        idleUntil("the reply") { !chat.viewModel.sending && newestReply(chat).message.contains("Hello there") }
        assertEquals("Orion: you said 'Hello there'. *smiles* Tell me more.", newestReply(chat).message)
        idleUntil("the free count down") { free.text.toString() == "19" }
        assertEquals("Hello there", conversation().last().question)
        // The exchange gets its server id and is cached.
        idleUntil("the cached reply") {
            runBlocking { ChatDatabase.getDatabase().cacheMessageDao().getMessage(conversation().last().id) }?.reply == newestReply(chat).message
        }
        assertEquals(conversation().last().id, newestReply(chat).id)
        AppDriver.screenshot(chat, "chat-reply")
    }

    @Test
    fun backOffersRecommendedCharacters() {
        val chat = openChat()
        // Kept on the class, so it is cleared before each back press to let the offer show again.
        CharactersActivity.dialogShown = false
        // Back: the recommended characters (loaded with the chat), the chat's own left out; a
        // row's chat button opens its chat.
        idleUntil("the recommended characters") { chat.viewModel.sceneList.isNotEmpty() }
        chat.onBackPressedDispatcher.onBackPressed()
        val offer = dialog<CharacterRetentionDialog>(chat)
        val roles = offer.binding.roles
        idleUntil("the recommended rows") { roles.childCount > 0 }
        val shown = chat.viewModel.sceneList.map { it.id }
        // The visible characters minus the chat's own. If 101, 102 and 104 are visible, for
        // example, 101 and 102 are expected. Both sides are compared as sets, so order does not
        // count.
        val expected = synchronized(state) { state.visibleCharacters(account).map { it.id } } - 104
        assertEquals(expected.toSet(), shown.toSet())
        val first = chat.viewModel.sceneList.first()
        // The first row's chat button opens that character's chat and finishes the current one.
        tap(roles.findViewHolderForAdapterPosition(0)!!.itemView, R.id.chat)
        val other = await(CharactersActivity::class.java)
        assertEquals(first.id, other.viewModel.botId)
        assertTrue(chat.isFinishing)

        // Back in that chat, after the app's next start (the offer shows once a process): a
        // recommended character's picture opens its page.
        CharactersActivity.dialogShown = false
        idleUntil("the recommended characters") { other.viewModel.sceneList.isNotEmpty() }
        other.onBackPressedDispatcher.onBackPressed()
        val again = dialog<CharacterRetentionDialog>(other)
        idleUntil("the recommended characters") { again.binding.roles.childCount > 0 }
        // The second chat's offer leaves out its own character, the one chosen before.
        assertFalse(other.viewModel.sceneList.any { it.id == first.id })
        val picked = other.viewModel.sceneList.first()
        tap(again.binding.roles.findViewHolderForAdapterPosition(0)!!.itemView, R.id.image)
        val page = await(RoleActivity::class.java)
        // The page is opened for the picked character, passed as the "uid" extra.
        assertEquals(picked.id, page.intent.getIntExtra("uid", 0))
    }

    @Test
    fun sendFailureIsShownAndRetried() {
        val chat = openChat()
        // With cutStreams at 1 the next send fails, as the waits below check.
        synchronized(state) { state.cutStreams = 1 }
        send(chat, "Are you there?")
        val sent = chat.messageAdapter.items.first { it is SendTextMessage && it.message == "Are you there?" } as SendTextMessage
        idleUntil("the failure") { sent.isSendFail && !chat.viewModel.sending }
        idleUntil("the failure message") { ShadowToast.getTextOfLatestToast() == chat.getString(R.string.send_failed) }
        // The failed send leaves only the one seeded exchange on the server.
        assertEquals(1, conversation().size)
        // No typing bubble stays; the failed message offers a retry, which sends it again.
        assertFalse(chat.messageAdapter.items.any { it !is SendTextMessage && it !is ReceivedTextMessage && it !is EmptyMessage })
        val retry = row(chat, sent).findViewById<View>(R.id.retry)
        assertEquals(View.VISIBLE, retry.visibility)
        tap(retry)
        idleUntil("the reply after the retry") { newestReply(chat).message.contains("Are you there?") && !chat.viewModel.sending }
        assertEquals("Are you there?", conversation().last().question)
        // The retry reuses the failed message instead of adding a second copy.
        assertEquals(1, chat.messageAdapter.items.count { it is SendTextMessage && it.message == "Are you there?" })
    }

    @Test
    fun regenerateEditAndLoadOlder() {
        val chat = openChat(history = 20)
        // Older history: the load-more row at the top brings the earlier page from the cache.
        assertFalse(chat.messageAdapter.items.any { it is SendTextMessage && it.message == "Question 0" })
        chat.findViewById<RecyclerView>(R.id.messages).scrollToPosition(chat.messageAdapter.items.size - 1)
        idleUntil("the older history") { chat.messageAdapter.items.any { it is SendTextMessage && it.message == "Question 0" } }
        // 20 exchanges give 20 questions and 20 replies.
        assertEquals(40, chat.messageAdapter.items.count { it is SendTextMessage || it is ReceivedTextMessage })

        // Regenerate the newest reply: a paid action, confirmed first.
        AppStore.remindEnabled = false
        val before = account.point
        tap(row(chat, newestReply(chat)), R.id.regenerate)
        confirm()
        idleUntil("the regenerated reply") { newestReply(chat).message.contains("thinks again") && !chat.viewModel.sending }
        assertTrue(conversation().last().reply.contains("thinks again"))
        // The regenerate costs 2 gems. The local customer's balance must then catch up with the
        // server's.
        assertEquals(before - 2, account.point)
        idleUntil("the balance after") { CustomerManager.getCustomer()?.point == account.point }

        // Edit the reply.
        tap(row(chat, newestReply(chat)), R.id.edit)
        val edit = dialog<ModifyMessageDialog>(chat)
        edit.requireDialog().findViewById<EditText>(R.id.messageContent).setText("You look tired, friend.")
        tap(edit.requireDialog().window!!.decorView, R.id.confirm)
        idleUntil("the edited reply") { newestReply(chat).message == "You look tired, friend." }
        assertEquals("You look tired, friend.", conversation().last().reply)
    }

    @Test
    fun messageMenuTranslateCopyDelete() {
        @Suppress("UNCHECKED_CAST")
        val system = state.seed["system"] as MutableMap<String, Any?>
        system["auto_translate"] = 1.0
        // The setting is restored in finally whether or not the body fails.
        try {
            val chat = openChat(history = 2)
            val app = ApplicationProvider.getApplicationContext<Application>()
            fun menu(item: BaseMessage): View {
                val view = row(chat, item)
                // A sent message's menu opens from its content view, and a received one's from the
                // whole row. The menu is read from the latest popup window.
                reachable(if (item is SendTextMessage) view.findViewById(R.id.content) else view).performLongClick()
                idle(300)
                return shadowOf(app).latestPopupWindow.contentView
            }
            // Translate.
            val reply = newestReply(chat)
            tap(menu(reply), R.id.translate)
            // The reply is looked up again by position instead of reusing the earlier reference,
            // and its translation must read "Answer 1".
            idleUntil("the translation") { (chat.messageAdapter.items.first { it.position == reply.position } as ReceivedTextMessage).translate == "Answer 1" }
            // Copy.
            tap(menu(reply), R.id.copy)
            val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            assertEquals("Answer 1", clipboard.primaryClip!!.getItemAt(0).text.toString())
            // Delete the newest question.
            val question = chat.messageAdapter.items.first { it is SendTextMessage && it.message == "Question 1" }
            tap(menu(question), R.id.delete)
            idleUntil("the deleted message") { chat.messageAdapter.items.none { it is SendTextMessage && it.message == "Question 1" } }
            // Deleting a question empties it on the server but keeps the exchange and its reply.
            assertEquals("", conversation().last().question)
            assertEquals("Answer 1", conversation().last().reply)
        } finally {
            system["auto_translate"] = 0.0
        }
    }

    @Test
    fun askPhotoUnlockAndPreview() {
        val chat = openChat()
        // The photo button must be selected before it is used.
        idleUntil("the photo button") { chat.findViewById<View>(R.id.photo).isSelected }
        val before = account.point
        click(chat, R.id.photo)
        var image: ParcelableTextMessage? = null
        idleUntil("the photo") { chat.messageAdapter.items.firstOrNull { it is ParcelableTextMessage }.also { image = it as ParcelableTextMessage? } != null }
        assertFalse(image!!.isDeleted)
        // Asking costs 15 gems, and the unlock another 10, so 25 in all. From 100, for example, 85
        // and then 75 remain.
        assertEquals(before - 15, account.point)
        // Locked: a tap unlocks it with gems.
        tap(row(chat, image!!), R.id.image)
        idleUntil("the unlocked photo") { image!!.isDeleted }
        assertEquals(before - 25, account.point)
        // The unlock is recorded as card 1041 in the account's unlocked cards.
        assertTrue(1041 in account.unlockedCards)
        // Unlocked: a tap opens it in the card preview.
        tap(row(chat, image!!), R.id.image)
        val preview = await(CardPreviewActivity::class.java)
        assertNotNull(preview)
    }

    @Test
    fun resetSceneAndChatMode() {
        val chat = openChat(botId = 101, history = 2, nsfw = 1)
        val before = account.point
        // Two scenes (the choice opens by itself on the first visit): the locked one is unlocked with gems.
        idleUntil("the scenes") { chat.viewModel.chatState.scenes.size == 2 }
        idle(500)
        // The scene choice can open by itself on the first visit, so the button is clicked only if
        // it did not.
        if (chat.supportFragmentManager.fragments.none { it is SceneDialog }) click(chat, R.id.scene)
        val scenes = dialog<SceneDialog>(chat)
        idleUntil("the scenes") { scenes.binding.scene2.scenario != null }
        tap(scenes.binding.scene2.findViewById<View>(R.id.scene))
        idle(300)
        confirm()
        // The locked scene costs 15 gems once confirmed, and scene 1112 becomes the selection.
        idleUntil("the unlocked scene") { scenes.selectedScenario?.id == 1112 }
        assertEquals(before - 15, account.point)
        tap(scenes.binding.save)
        idle(300)
        confirm()
        // Saving also asks for confirmation. The chosen scene is stored for character 101, and the
        // dialog closes.
        idleUntil("the scene chosen") { SceneDatabase.getScene(101) == 1112 && !scenes.isAdded }
        // Kept per character: the scene's chat is empty, the others keep theirs.
        assertEquals(0, SceneDatabase.getScene(104))
        idleUntil("the scene's empty chat") { chat.messageAdapter.items.none { it is SendTextMessage } }
        send(chat, "Where are we?")
        idleUntil("the reply in the scene") { !chat.viewModel.sending && conversation(101).last().question == "Where are we?" }
        // The exchange sent in the scene is stored with its scenario id.
        assertEquals(1112, conversation(101).last().scenarioId)

        // Reset the conversation of this scene.
        click(chat, R.id.reset)
        confirm()
        idleUntil("the reset") { chat.messageAdapter.items.none { it is SendTextMessage } }
        // Only the two seeded exchanges, outside any scene, remain. The one sent in scene 1112 is
        // gone.
        assertEquals(listOf(0, 0), conversation(101).map { it.scenarioId })

        // Chat mode: tale, confirmed (it resets the chat), kept for this character.
        click(chat, R.id.chat_model)
        val modes = dialog<ChatModeDialog>(chat)
        // Switching the mode resets the chat, so it asks for confirmation first.
        tap(modes.requireDialog().window!!.decorView, R.id.tale)
        confirm()
        idleUntil("the chat mode") { chat.viewModel.chatMode == 1 && !modes.isAdded }
        // The mode is stored under the character id as a string, only for 101.
        assertEquals(1, ChatDatabase.getDatabase().chatModelDao().get("101")?.mode)
        assertEquals(null, ChatDatabase.getDatabase().chatModelDao().get("104"))
    }
}
