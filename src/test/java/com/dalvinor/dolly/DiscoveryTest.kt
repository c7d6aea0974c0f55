/*
 * Robolectric tests that drive the app from its splash screen through the main tabs, search, an
 * author page, favourites and the messages tab, against an in-process server whose state the tests
 * seed and then check. Each test signs in through AppDriver, acts on views or view bindings, and
 * waits with idleUntil, because lists and dialogs load asynchronously. The helpers find fragments
 * nested in child fragment managers, wait for resumed dialog fragments, and read the intent the
 * app asked to start without launching it. Server state is read and written under
 * synchronized(state), and the AppStore flags that a test changes are reset in finally blocks.
 */
package com.dalvinor.dolly

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.store.AppStore
import app.ui.adapter.HistoryAdapter
import app.ui.adapter.RoleAdapter
import com.dalvinor.dolly.AppDriver.await
import com.dalvinor.dolly.AppDriver.idle
import com.dalvinor.dolly.AppDriver.idleUntil
import com.dalvinor.dolly.databinding.ItemMainPagerBinding
import com.dalvinor.dolly.databinding.ItemMessageBinding
import com.dalvinor.dolly.databinding.ItemSquareBinding
import com.dalvinor.dolly.ui.activity.AuthorsActivity
import com.dalvinor.dolly.ui.activity.CharactersActivity
import com.dalvinor.dolly.ui.activity.CollectActivity
import com.dalvinor.dolly.ui.activity.FindActivity
import com.dalvinor.dolly.ui.activity.GenRoleActivity
import com.dalvinor.dolly.ui.activity.MainActivity
import com.dalvinor.dolly.ui.activity.RoleActivity
import com.dalvinor.dolly.ui.activity.SplashActivity
import com.dalvinor.dolly.widget.SwipeRevealLayout
import com.dolly.ai.R
import dialog.CreationDialog
import dialog2.CommonDialog
import dialog2.DailyBonusDialog
import dialog2.EighteenPlusDialog
import dialog2.UpdateDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.Account
import standin.ChatMsg
import ui.fragment.CollectFragment
import ui.fragment.CollectFragment2
import ui.fragment.GroupChatFragment
import ui.fragment.MainFragment
import ui.fragment.MessageFragment
import ui.fragment.MineFragment
import ui.fragment.SingleChatFragment
import ui.fragment.SquareFragment
import ui.fragment.SquaresFragment
import com.dalvinor.dolly.AppDriver.tap

/** J10-J16: the main screen, discovery, favourites and the messages tab, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DiscoveryTest : AppTest() {
    /**
     * A getter, so AppDriver.server.state is read again on every access instead of being captured
     * once when the test object is built.
     */
    private val state get() = AppDriver.server.state

    /**
     * Checks the start-up chain: the update prompt, then the 18+ gate, then the daily bonus, then
     * tab switching and the "+" menu.
     */
    @Test
    fun j10_startUpDialogsInOrderTabsAndCreateMenu() {
        // The seed is untyped, so the "system" entry is cast in order to add guid_detail in place;
        // the UpdateDialog text asserted below comes from its "des" parameter.
        @Suppress("UNCHECKED_CAST")
        val system = state.seed["system"] as MutableMap<String, Any?>
        system["guid_detail"] = mapOf("up" to 1, "mup" to 0, "params" to mapOf("des" to "A new version is out.", "bt" to "Update"))
        // Cleared before start so that the test can show confirming the gate is what turns the
        // flag on.
        AppStore.eighteenEnabled = false
        AppStore.signInDate = ""
        try {
            // An account that sees restricted content must pass the 18+ gate.
            AppDriver.start()
            AppDriver.signIn("Tabs").nsfwStatus = 1
            // Only the splash is built by hand; MainActivity is then awaited because the app
            // starts it.
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            val main = await(MainActivity::class.java)
            // The update prompt first; closing it brings the 18+ gate, confirming that the daily bonus.
            val update = dialog(main, UpdateDialog::class.java)
            assertEquals("A new version is out.", update.binding.content.text.toString())
            tap(update.binding.close)
            val gate = dialog(main, EighteenPlusDialog::class.java)
            // While the gate is open no DailyBonusDialog exists yet, so the dialogs are chained
            // one after another, not shown together.
            assertTrue(main.supportFragmentManager.fragments.none { it is DailyBonusDialog })
            tap(gate.binding.confirmButton)
            dialog(main, DailyBonusDialog::class.java)
            assertTrue(AppStore.eighteenEnabled)

            val pager = main.binding.viewPagers
            // The pager opens on item 1; the loop maps each tab id to its page (mine 3, message 2,
            // main 0, square 1) and ends on square, so SquareFragment should be resumed.
            assertEquals(1, pager.currentItem)
            for ((tab, page) in listOf(R.id.mine to 3, R.id.message to 2, R.id.main to 0, R.id.square to 1)) {
                AppDriver.click(main, tab)
                assertEquals(page, pager.currentItem)
            }
            assertTrue(fragment(main, SquareFragment::class.java).isResumed)

            AppDriver.click(main, R.id.create_add)
            val menu = dialog(main, CreationDialog::class.java)
            for (entry in listOf(menu.binding.role, menu.binding.image, menu.binding.start, menu.binding.create)) {
                assertTrue(entry.isShown)
            }
            tap(menu.binding.role)
            // nextIntent only reads the queued intent, so GenRoleActivity is never actually
            // launched here.
            assertEquals(GenRoleActivity::class.java.name, nextIntent().component!!.className)
        } finally {
            // Restores the shared seed and AppStore flag, so later tests begin from the same
            // baseline even if an assertion failed.
            system.remove("guid_detail")
            AppStore.notSafe = false
        }
    }

    @Test
    fun j11_homeCarouselOpensFavouritesAndSearchesByTag() {
        val main = AppDriver.openMain("Home")
        val account = account()
        AppDriver.click(main, R.id.main)
        val home = fragment(main, MainFragment::class.java)
        // Both the adapter data and a laid-out pager child are awaited, because the card view can
        // appear after the items.
        idleUntil("the carousel") { home.roleAdapter.items.isNotEmpty() && home.binding.viewpager2.childCount > 0 }
        val card = ItemMainPagerBinding.bind(home.binding.viewpager2.getChildAt(0))
        // The role is matched by the name the card shows, so the test works whichever role ends up
        // first on screen.
        val role = home.roleAdapter.items.map { it as com.dalvinor.dolly.model.Role }.first { it.name == card.name.text.toString() }

        tap(card.like)
        // The favourites are copied with toList under the state lock, so the membership check
        // never iterates the list while the server changes it.
        idleUntil("the favourite on the server") { role.id in synchronized(state) { account.favourites.toList() } }
        // isCollect is read on the same Role object the adapter holds, so this waits for the app's
        // own update after the server call.
        idleUntil("the heart to turn") { role.isCollect }

        tap(card.root)
        val open = nextIntent()
        assertEquals(RoleActivity::class.java.name, open.component!!.className)
        assertEquals(role.id, open.getIntExtra("uid", 0))

        tap(card.roleTag.getChildAt(0))
        val search = nextIntent()
        assertEquals(FindActivity::class.java.name, search.component!!.className)
        assertEquals(role.tagList[0].tagName, search.getStringExtra("search_name"))
    }

    @Test
    fun j12_squareCategoryTabsAndNsfwSwitchReload() {
        // Starts with NSFW off so the first Romance list holds only non-NSFW characters; finally
        // restores the same value.
        AppStore.notSafe = false
        try {
            val main = AppDriver.openMain("Square")
            val account = account()
            val square = fragment(main, SquareFragment::class.java)
            // The tab index is looked up by its text, not assumed, once exactly four category tabs
            // exist.
            idleUntil("the category tabs") { square.binding.indicator.tabCount == 4 }
            val romanceTab = (0 until 4).first { square.binding.indicator.getTabAt(it)!!.text == "Romance" }
            // The user's tap on the Romance tab; the tabs are rebuilt when the NSFW switch changes.
            fun romance(): List<String> {
                square.binding.indicator.getTabAt(romanceTab)?.select()
                val page = findFragment(main, SquaresFragment::class.java) { it.arguments?.getInt("category") == 2 && it.isResumed }
                return page?.let { names(it.adapter) }.orEmpty()
            }
            idleUntil("the Romance list") { romance() == listOf("Mira") }
            // While the list is dragged the recharge entry is hidden; it comes back when the list rests.
            val list = findFragment(main, SquaresFragment::class.java) { it.arguments?.getInt("category") == 2 && it.isResumed }!!
                .requireView().findViewById<RecyclerView>(R.id.list)
            // All three events share down time t; the move drags 300 px upward within 50 ms, which
            // counts as a drag of the list.
            val t = SystemClock.uptimeMillis()
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 600f, 0))
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100f, 300f, 0))
            idle(300)
            assertEquals(0f, square.binding.imgRecharge.alpha)
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100f, 300f, 0))
            idleUntil("the recharge entry back") { square.binding.imgRecharge.alpha == 1f }

            tap(square.binding.notSafe)
            // The server flag is awaited before the list, so the reload check cannot pass on stale
            // data.
            idleUntil("NSFW on at the server") { account.nsfwStatus == 1 }
            idleUntil("the list reloaded with NSFW characters") { romance() == listOf("Mira", "Vera") }
            // The seed's NSFW character carries the label.
            val reloaded = findFragment(main, SquaresFragment::class.java) { it.arguments?.getInt("category") == 2 && it.isResumed }!!.binding.list
            idle(300)
            // mapNotNull keeps only RoleViewHolder rows, skipping any other kind of holder the
            // list may contain.
            val labels = (0 until reloaded.childCount).mapNotNull { (reloaded.getChildViewHolder(reloaded.getChildAt(it)) as? RoleAdapter.RoleViewHolder)?.binding }
            assertEquals(mapOf("Mira" to false, "Vera" to true), labels.associate { it.nickname.text.toString() to it.notSafeLabel.isVisible })
        } finally {
            AppStore.notSafe = false
        }
    }

    @Test
    fun j13_searchByKeywordKeepsHistoryThenByTag() {
        // History is cleared so that the list assertions below count only this test's searches.
        AppStore.findHistory = emptyList()
        val find = openFind("Finder")
        idleUntil("the hot list") { find.hotAdapter.items.isNotEmpty() }
        assertTrue("Luna" in find.hotAdapter.items)
        assertFalse(find.binding.resultLayout.isShown)

        find.binding.et.setText("luna")
        tap(find.binding.search)
        idle(300)
        val results = results(find)
        idleUntil("the results") { names(results) == listOf("Luna") }
        // The keyword is stored exactly as typed, in lower case.
        assertEquals(listOf("luna"), AppStore.findHistory)

        // A tag chip on a result searches by that tag, and is not kept in history.
        val row = (0 until find.binding.list.childCount).map { find.binding.list.getChildAt(it) }
            .firstNotNullOf { v -> (find.binding.list.getChildViewHolder(v) as? RoleAdapter.RoleViewHolder)?.binding }
        tap(row.roleTag.getChildAt(0))
        idleUntil("the tag results") { names(results) == listOf("Luna", "Mira") }
        // A tag search writes "#" plus the tag into the field but adds nothing to history.
        assertEquals("#Friendly", find.binding.et.text.toString())
        assertEquals(listOf("luna"), AppStore.findHistory)

        // Back from the results returns to the history and hot layer rather than closing the
        // screen.
        find.onBackPressedDispatcher.onBackPressed()
        idle(300)
        assertTrue(find.binding.hisGroup.isShown)
        assertEquals(listOf("luna"), (find.binding.listHis.adapter as HistoryAdapter).items)

        // A hot entry's row, below the history, searches for it.
        val hot = find.hotAdapter.items.indexOf("Mira")
        // The hot row may not be bound yet, so the view holder at that adapter position is awaited
        // before it is tapped.
        idleUntil("the hot entry's row") { find.binding.listHot.findViewHolderForAdapterPosition(hot) != null }
        tap(find.binding.listHot.findViewHolderForAdapterPosition(hot)!!.itemView)
        idleUntil("the hot entry's results") { find.binding.resultLayout.isShown && names(results) == listOf("Mira") }
        // The hot entry is appended after the earlier keyword, keeping search order.
        assertEquals(listOf("luna", "Mira"), AppStore.findHistory)
    }

    @Test
    fun j13_emptySearchIsRefused() {
        AppStore.findHistory = emptyList()
        val find = openFind("Blank")
        tap(find.binding.search)
        idle(300)
        assertTrue(find.binding.hisHotLayout.isVisible)
        // Tapping search with an empty field leaves the keyword empty and records nothing.
        assertEquals("", find.viewModel.keyword)
        assertTrue(AppStore.findHistory.isEmpty())
    }

    @Test
    fun j14_authorPageListsTheAuthorsCharacters() {
        val main = AppDriver.openMain("Reader")
        AppDriver.click(main, R.id.main)
        val home = fragment(main, MainFragment::class.java)
        idleUntil("the carousel") { home.binding.viewpager2.childCount > 0 }
        tap(ItemMainPagerBinding.bind(home.binding.viewpager2.getChildAt(0)).root)
        val role = await(RoleActivity::class.java)
        // The creator text appears only once the character has loaded; the author page is reached
        // by tapping it.
        idleUntil("the character's author") { role.binding.creator.text.toString() == "@Dolly Team" }
        tap(role.binding.creator)
        val author = await(AuthorsActivity::class.java)
        idleUntil("the author's characters") { author.adapter.snapshot().items.size == 4 }
        assertEquals("Dolly Team", author.binding.name.text.toString())
        // The names are compared as a set because the author list's order is not part of the
        // check.
        assertEquals(setOf("Luna", "Kai", "Mira", "Orion"), author.adapter.snapshot().items.map { it.name }.toSet())
    }

    @Test
    fun j15_favouritesListedAndUnfavourited() {
        val main = AppDriver.openMain("Fan")
        val account = account()
        // The favourites are seeded on the server under the lock before the list is opened, so the
        // first load must include them.
        synchronized(state) { account.favourites.add(101); account.groupFavourites.add(301) }

        AppDriver.click(main, R.id.mine)
        tap(fragment(main, MineFragment::class.java).binding.roleLayout)
        val collect = await(CollectActivity::class.java)
        // Items are matched by messageId, which here carries the favourite character's id.
        idleUntil("the favourite characters") { collect.adapter.snapshot().items.map { it.messageId } == listOf(101) }
        tap(rows(collect.binding.list).first().delete)
        confirm()
        idleUntil("the character unfavourited") { collect.adapter.snapshot().items.isEmpty() }
        assertFalse(101 in account.favourites)

        // The groups page of the favourites tab in Messages.
        AppDriver.click(main, R.id.message)
        // Tab 2 of the messages screen is the favourites page that holds CollectFragment.
        fragment(main, MessageFragment::class.java).binding.indicator.getTabAt(2)!!.select()
        val tabs = fragment(main, CollectFragment::class.java).binding.indicator
        assertEquals(listOf("Characters", "Group"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(1)!!.select()
        // Matched by isGroup, so the group list is chosen even if another CollectFragment2
        // instance is present.
        val groups = fragment(main, CollectFragment2::class.java) { it.isGroup }
        idleUntil("the favourite groups") { groups.groupAdapter.snapshot().items.map { it.id } == listOf(301) }
        tap(rows(groups.binding.list).first().delete)
        confirm()
        idleUntil("the group unfavourited") { groups.groupAdapter.snapshot().items.isEmpty() }
        synchronized(state) {
            assertFalse(301 in account.groupFavourites)
            // Unfavouriting a group leaves the character favourites alone.
            assertTrue(account.favourites.isEmpty())
        }
    }

    @Test
    fun j16_messagesListChatsOpenAndSwipeDelete() {
        val main = AppDriver.openMain("Talker")
        val account = account()
        synchronized(state) {
            // One chat with character 101 and one with group 301, both owned by this account, so
            // each messages tab has a single row.
            state.chats.add(ChatMsg(state.newId(), account.id, 101, 0, 0).apply { question = "hi"; reply = "Luna: hello" })
            state.chats.add(ChatMsg(state.newId(), account.id, 0, 301, 0).apply { question = "hey"; reply = "Orion: hey"; roleId = 104 })
        }
        AppDriver.click(main, R.id.message)
        val messages = fragment(main, MessageFragment::class.java)
        assertTrue(messages.binding.publicNotiLayout.isShown)
        assertEquals("Welcome to the stand-in server.", messages.binding.txtContent.text.toString())

        val chats = fragment(main, SingleChatFragment::class.java)
        idleUntil("the 1:1 chats") { chats.pagingAdapter.snapshot().items.map { it.messageId } == listOf(101) }
        tap(rows(chats.binding.list).first().background)
        val open = nextIntent()
        assertEquals(CharactersActivity::class.java.name, open.component!!.className)
        assertEquals(101, open.getIntExtra("uid", 0))

        // The row's root is the swipe layout; its delete button becomes reachable only after
        // swipeLeft opens it.
        val row = chats.binding.list.getChildAt(0) as SwipeRevealLayout
        swipeLeft(row)
        assertTrue(row.isOpened)
        tap(ItemMessageBinding.bind(row).delete)
        confirm()
        idleUntil("the chat deleted") { chats.pagingAdapter.snapshot().items.isEmpty() }
        // The deletion is checked on the server, not just in the adapter.
        synchronized(state) { assertTrue(state.chats.none { it.userId == account.id && it.botId == 101 }) }

        messages.binding.indicator.getTabAt(1)!!.select()
        val groups = fragment(main, GroupChatFragment::class.java)
        idleUntil("the group chats") { groups.adapter.snapshot().items.map { it.id } == listOf(301) }
        tap(rows(groups.binding.list).first().background)
        val group = nextIntent()
        assertEquals(301, group.getIntExtra("uid", 0))
        // The group extra tells the chat screen that uid is a group id, not a character id.
        assertTrue(group.getBooleanExtra("group", false))
    }

    // --- helpers ---

    private fun account(): Account = synchronized(state) { state.accounts.first { it.id == AppStore.customer!!.id } }

    /**
     * Reaches search as a user does, through the search button on the square tab.
     */
    private fun openFind(name: String): FindActivity {
        val main = AppDriver.openMain(name)
        tap(fragment(main, SquareFragment::class.java).binding.search)
        return await(FindActivity::class.java)
    }

    /**
     * The results are the first adapter of the ConcatAdapter; any other adapters follow it.
     */
    private fun results(find: FindActivity): RoleAdapter = (find.binding.list.adapter as ConcatAdapter).adapters[0] as RoleAdapter

    /**
     * snapshot holds only the pages loaded so far, so callers wait with idleUntil instead of
     * asserting at once.
     */
    private fun names(adapter: RoleAdapter) = adapter.snapshot().items.map { it.name }

    /** The next activity the app asked for, without starting it. */
    private fun nextIntent(): Intent {
        // Idles first so that pending clicks have queued their start requests; nextStartedActivity
        // removes the intent from the queue, so each call returns the next one.
        idle(300)
        return shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
            ?: throw AssertionError("no activity started")
    }

    /** Waits for the dialog fragment [cls] of [activity] to show. */
    private fun <T : Fragment> dialog(activity: FragmentActivity, cls: Class<T>): T {
        // Only a resumed instance counts, so a dialog still being added is not returned; once
        // idleUntil passes, found is set.
        var found: T? = null
        idleUntil(cls.simpleName) {
            found = activity.supportFragmentManager.fragments.filterIsInstance(cls).firstOrNull { it.isResumed }
            found != null
        }
        return found!!
    }

    /** The fragment [cls] anywhere under [activity] that matches [where], waiting for it. */
    private fun <T : Fragment> fragment(activity: FragmentActivity, cls: Class<T>, where: (T) -> Boolean = { true }): T {
        // Like dialog, but it searches the whole fragment tree and applies the caller's filter.
        var found: T? = null
        idleUntil(cls.simpleName) {
            found = findFragment(activity, cls, where)
            found != null
        }
        return found!!
    }

    private fun <T : Fragment> findFragment(activity: FragmentActivity, cls: Class<T>, where: (T) -> Boolean): T? {
        // Gathers fragments depth-first through every child manager; fragments without a view yet
        // are skipped before the filter runs.
        fun all(list: List<Fragment>): List<Fragment> = list + list.flatMap { all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments).filterIsInstance(cls).firstOrNull { it.view != null && where(it) }
    }

    /** The message rows (item_message) the list shows. */
    private fun rows(list: RecyclerView): List<ItemMessageBinding> {
        // Only SwipeRevealLayout children are bound, which skips any other child type the list may
        // have.
        idle(300)
        return (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<SwipeRevealLayout>().map(ItemMessageBinding::bind)
    }

    /** Taps the right-hand button of the confirm dialog. */
    private fun confirm() {
        // Relies on the most recent dialog being the app's confirm dialog; its right button
        // confirms.
        val dialog = ShadowDialog.getLatestDialog() as CommonDialog
        tap(dialog.binding.rightBtn)
        idle(300)
    }

    /** A finger dragged from the right of [view] to its left, as a user swipes a row. */
    private fun swipeLeft(view: View) {
        // Moves along the row's vertical middle, so the touch stays inside it for the whole swipe.
        val y = view.height / 2f
        val start = SystemClock.uptimeMillis()
        fun event(action: Int, x: Float, t: Long) = MotionEvent.obtain(start, start + t, action, x, y, 0).also {
            view.dispatchTouchEvent(it)
            it.recycle()
        }
        // For a row 1200 px wide, the finger goes down at 1195, moves in ten steps of 100 px every
        // 16 ms to 195, and lifts at 195 after 200 ms.
        val right = view.width - 5f
        event(MotionEvent.ACTION_DOWN, right, 0)
        for (i in 1..10) event(MotionEvent.ACTION_MOVE, right - i * view.width / 12f, i * 16L)
        // Each event is recycled right after it is dispatched; idle then lets the row settle open.
        event(MotionEvent.ACTION_UP, right - 10 * view.width / 12f, 200)
        idle(500)
    }
}
