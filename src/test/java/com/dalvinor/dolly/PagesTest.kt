/*
 * Drives the character, group, card, moment and report screens under Robolectric through
 * AppDriver, and checks both the views and AppDriver.server.state, above all the account's gem
 * balance. The helpers wait instead of sleeping. fragment searches nested fragment managers until
 * a fragment with a view exists, childWithText scrolls a list until a row shows a text, and
 * confirmDialog taps the confirm button of the newest CommonDialog. Each test must set account,
 * through openRole or directly, before it reads gems or the account's collections. Every change a
 * test makes to the server state runs inside synchronized on that state object.
 */
package com.dalvinor.dolly

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalvinor.dolly.AppDriver.await
import com.dalvinor.dolly.AppDriver.click
import com.dalvinor.dolly.AppDriver.idle
import com.dalvinor.dolly.AppDriver.idleUntil
import com.dalvinor.dolly.ui.activity.CardPreviewActivity
import com.dalvinor.dolly.ui.activity.CharactersActivity
import com.dalvinor.dolly.ui.activity.ChatCardActivity
import com.dalvinor.dolly.ui.activity.GroupRoleActivity
import com.dalvinor.dolly.ui.activity.RechargeActivity
import com.dalvinor.dolly.ui.activity.ReportActivity
import com.dalvinor.dolly.ui.activity.RoleActivity
import com.dalvinor.dolly.ui.activity.UnlockCardsActivity
import android.widget.EditText
import com.google.android.material.tabs.TabLayout
import dialog2.MomentPreviewDialog
import org.junit.Assert.assertFalse
import standin.MomentCard
import ui.fragment.ChatMomentCardsFragment
import ui.fragment.GroupCardsFragment
import ui.fragment.SquaresFragment
import ui.fragment.UnlockCardsFragment2
import com.dolly.ai.R
import dialog2.CommonDialog
import dialog2.SceneUnlockDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.Account
import ui.fragment.MainFragment
import ui.fragment.RoleCardsFragment
import com.dalvinor.dolly.AppDriver.tap

/** J25-J29: character, group and card pages, reached from the main screen. */
@RunWith(RobolectricTestRunner::class)
class PagesTest : AppTest() {
    /**
     * Set by openRole or at the start of a test; reading gems before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var account: Account

    /** The account's gems on the stand-in. */
    private val gems: Int get() = synchronized(AppDriver.server.state) { account.point }

    /** Signs in, opens the Main tab and taps the character [name] in its carousel. */
    private fun openRole(name: String): RoleActivity {
        val main = AppDriver.openMain("Ann")
        // The newest account on the server is taken as the one openMain signed in with.
        account = AppDriver.server.state.accounts.last()
        click(main, R.id.main)
        // The view with id viewpager2 is read as a RecyclerView, and its rows carry each
        // character's name.
        val list = fragment<MainFragment>(main).requireView().findViewById<RecyclerView>(R.id.viewpager2)
        val row = childWithText(list, R.id.name, name)
        tap(row)
        return await(RoleActivity::class.java)
    }

    /**
     * reified lets T be checked at run time. The check runs on each idle pass until a fragment of
     * type T with a created view exists anywhere in the tree, so callers can call requireView
     * safely.
     */
    private inline fun <reified T : Fragment> fragment(activity: FragmentActivity): T {
        var found: T? = null
        idleUntil(T::class.java.simpleName) {
            // Fragments without a view are skipped because requireView would throw on them.
            found = all(activity.supportFragmentManager.fragments).filterIsInstance<T>().firstOrNull { it.view != null }
            found != null
        }
        return found!!
    }

    /**
     * Flattens the fragment tree depth first, each parent before its children, so the first match
     * is the one nearest the activity.
     */
    private fun all(fragments: List<Fragment>): List<Fragment> =
        fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    /** Waits for a row of [list] whose view [id] shows [text]. */
    private fun childWithText(list: RecyclerView, id: Int, text: String): View {
        var row: View? = null
        idleUntil("row $text") {
            row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { (if (id == 0) it else it.findViewById<View>(id)).let { v -> v is TextView && v.text.toString() == text } }
            // Scrolls on as a user does while looking for it.
            if (row == null) list.scrollBy(0, 300)
            // With no match, each failed check scrolls 300 px further before the next try.
            row != null
        }
        return row!!
    }

    /**
     * Counts the rows MediaStore returns for external images; a null cursor counts as 0.
     */
    private fun galleryImages(activity: Activity): Int =
        activity.contentResolver.query(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)
            ?.use { it.count } ?: 0

    /**
     * Dismissed dialogs stay in ShadowDialog's list, so only the last one still showing is taken.
     */
    private fun commonDialog(): CommonDialog? =
        ShadowDialog.getShownDialogs().filterIsInstance<CommonDialog>().lastOrNull { it.isShowing }

    /** Confirms the common dialog the app shows last (its right button is the confirm). */
    private fun confirmDialog() {
        idleUntil("dialog") { commonDialog() != null }
        tap(commonDialog()!!.binding.rightBtn)
        // Gives the request that follows the confirm time to run before the caller checks the
        // result.
        idle(300)
    }

    /** Waits for the card rows of the character page. */
    private fun cardRows(role: RoleActivity, count: Int): RecyclerView {
        // The character page shows its cards in a child RoleCardsFragment, so the list is found
        // through that fragment.
        val cards = fragment<RoleCardsFragment>(role).requireView().findViewById<RecyclerView>(R.id.cards)
        // Checks for at least count rows, so extra cards on the server do not break callers.
        idleUntil("$count cards") { cards.childCount >= count }
        return cards
    }

    @Test
    fun j25CharacterPageUnlocksCardsAndScenes() {
        val role = openRole("Luna")
        idleUntil("intro") { role.findViewById<View>(R.id.intro).findViewById<TextView>(R.id.content).text.contains("Calm moon witch") }
        // The new account starts with 50 gems, the base for every later balance check: 50 - 10 =
        // 40, 40 - 16 = 24, 24 - 15 = 9.
        assertEquals(50, gems)
        // One card: 10 gems.
        val cards = cardRows(role, 2)
        tap(cards.getChildAt(0).findViewById<View>(R.id.buy))
        // Both the server record and the row's check mark must change, so a UI that updates
        // without the server call, or the reverse, fails.
        idleUntil("card unlocked") { 1011 in account.unlockedCards && cards.getChildAt(0).findViewById<View>(R.id.check).visibility == View.VISIBLE }
        assertEquals(40, gems)
        // All the rest: 20 gems at the 80 % price, the price the dialog asks.
        click(role, R.id.unlockAll)
        // 20 × 0.8 = 16; the exact body text is matched so a wrong discount shows here.
        idleUntil("price asked") { commonDialog()?.binding?.body?.text.toString() == "Unlock all for 16 Gems" }
        confirmDialog()
        idleUntil("all unlocked") { 1012 in account.unlockedCards }
        assertEquals(24, gems)
        // The second scene: 15 gems.
        click(role, R.id.scenarioChange)
        // The scene picker is a fragment of the role activity, found by type like the pages.
        val dialog = fragment<SceneUnlockDialog>(role)
        // Tapping before scene2 has its scenario bound would hit an empty slot.
        idleUntil("scenes") { dialog.binding.scene2.scenario != null }
        tap(dialog.binding.scene2.findViewById<View>(R.id.scene))
        confirmDialog()
        idleUntil("scene unlocked") { 1112 in account.unlockedScenes }
        assertEquals(9, gems)
        dialog.dismiss()
        idle(300)
        // Favourite.
        click(role, R.id.collect)
        // 101 is the character id the server uses for Luna; the button's selected state must
        // follow the server.
        idleUntil("favourite") { 101 in account.favourites && role.findViewById<View>(R.id.collect).isSelected }
        // The moments page: a moment made earlier with Luna.
        synchronized(AppDriver.server.state) {
            val state = AppDriver.server.state
            // Two fresh ids from newId: the moment card's own and its last argument.
            state.momentCards.add(MomentCard(state.newId(), account.id, 101, state.newId()).also { it.imgUrl = state.url("seed/luna_card1.png") })
        }
        // Tab index 1 is the moments page; its fragment is created only once the tab is selected.
        role.findViewById<TabLayout>(R.id.indicator).getTabAt(1)!!.select()
        val moments = fragment<ui.fragment.RoleMomentFragment>(role).requireView().findViewById<RecyclerView>(R.id.cards)
        idleUntil("moment shown") { moments.childCount >= 1 && moments.getChildAt(0).findViewById<View>(R.id.image) != null }
    }

    @Test
    fun j25TooFewGemsOpensRecharge() {
        val role = openRole("Luna")
        // 5 gems is below the 10 gems one card costs, so the buy goes to recharge.
        synchronized(AppDriver.server.state) { account.point = 5 }
        val cards = cardRows(role, 2)
        tap(cards.getChildAt(0).findViewById<View>(R.id.buy))
        await(RechargeActivity::class.java)
        // The failed buy must not record an unlock on the server.
        assertTrue(account.unlockedCards.isEmpty())
    }

    /** Adds ten cards to [cards] on the server, so that they take two pages, for [block] (given their count), then takes them away. */
    private fun withTenMoreCards(cards: MutableList<standin.Card>, block: (Int) -> Unit) {
        // Ids 5001 to 5010, each using the same seed image.
        val added = (1..10).map { standin.Card(5000 + it, "seed/luna_card1.png", 10) }
        // The count returned includes the cards already on the server, so block gets the full
        // total.
        val count = synchronized(AppDriver.server.state) { cards.addAll(added); cards.size }
        try {
            block(count)
        } finally {
            // Runs in finally so the cards come off the list even when block throws.
            synchronized(AppDriver.server.state) { cards.removeAll(added) }
        }
    }

    /** Scrolls [cards] to its end until it holds [count] cards and its footer. */
    private fun scrollUntilCards(cards: RecyclerView, count: Int) =
        idleUntil("$count cards") { cards.scrollToPosition(cards.adapter!!.itemCount - 1); cards.adapter!!.itemCount == count + 1 }

    @Test
    fun j25CharacterPageLoadsCardsPastTheFirstPage() = withTenMoreCards(AppDriver.server.state.character(101).cards) {
        scrollUntilCards(cardRows(openRole("Luna"), 2), it)
    }

    @Test
    fun j26GroupPageLoadsCardsPastTheFirstPage() = withTenMoreCards(AppDriver.server.state.group(301).cards) {
        val main = AppDriver.openMain("Ann")
        // Group 301 is listed in the Squares fragment under the name matched here.
        tap(childWithText(fragment<SquaresFragment>(main).requireView().findViewById(R.id.list), R.id.group_name, "Night Sky Club"))
        val group = await(GroupRoleActivity::class.java)
        scrollUntilCards(group.findViewById(R.id.cards), it)
    }

    @Test
    fun j26GroupPageUnlocksAllAfterConfirm() {
        val main = AppDriver.openMain("Ann")
        account = AppDriver.server.state.accounts.last()
        val squares = fragment<SquaresFragment>(main).requireView().findViewById<RecyclerView>(R.id.list)
        tap(childWithText(squares, R.id.group_name, "Night Sky Club"))
        val group = await(GroupRoleActivity::class.java)
        val roles = group.findViewById<RecyclerView>(R.id.roles)
        // The group page lists exactly two member characters.
        idleUntil("roles") { roles.childCount == 2 }
        val cards = group.findViewById<RecyclerView>(R.id.cards)
        idleUntil("cards") { cards.childCount >= 1 }
        // A card added after the page opened is in the price asked and taken.
        synchronized(AppDriver.server.state) { AppDriver.server.state.group(301).cards.add(standin.Card(3012, "seed/group_night_card1.png", 10)) }
        click(group, R.id.unlockAll)
        idleUntil("price asked") { commonDialog()?.binding?.body?.text.toString() == "Unlock all for 16 Gems" }
        // Nothing is spent before the user confirms.
        idle(500)
        // The balance is read after a 500 ms wait, so a charge made before the confirm would show
        // here.
        assertEquals(50, gems)
        confirmDialog()
        idleUntil("group cards unlocked") { 3012 in account.unlockedGroupCards }
        // 50 - 16 = 34.
        assertEquals(34, gems)
        idleUntil("card shown unlocked") { cards.getChildAt(0).findViewById<View>(R.id.check).visibility == View.VISIBLE }
    }

    @Test
    fun j27CardPreviewUnlocksSavesAndSetsBackground() {
        val role = openRole("Luna")
        // Tapping the card row itself, not its buy button, opens the preview.
        tap(cardRows(role, 2).getChildAt(0))
        val preview = await(CardPreviewActivity::class.java)
        // The locked card: "chat" unlocks it.
        click(preview, R.id.chat)
        // Both the server and the preview's own card list must show the card as unlocked.
        idleUntil("unlocked") { 1011 in account.unlockedCards && !preview.cards[0].locked }
        assertEquals(40, gems)
        click(preview, R.id.save)
        // The image lands in the gallery (the success toast needs java.io opened to Robolectric,
        // which the test JVM's arguments don't do, so the closing of the stream fails here).
        idleUntil("saved") { galleryImages(preview) > 0 }
        // Unlocked: "chat" sets it as the chat background and goes to the chat.
        click(preview, R.id.chat)
        await(CharactersActivity::class.java)
        // chatBackground is keyed by character id, here 101, and holds the card id 1011.
        assertEquals(1011, account.chatBackground[101])
    }

    @Test
    fun j28UnlockedCardsViewRemoveReportFlipPreview() {
        val main = AppDriver.openMain("Ann")
        account = AppDriver.server.state.accounts.last()
        val state = AppDriver.server.state
        // Moments made earlier in a chat with Luna, and a group card bought earlier.
        val made = synchronized(state) {
            // Marks group card 3011 as already owned, for the group tab to list and remove.
            account.unlockedGroupCards.add(3011)
            (1..2).map { n ->
                MomentCard(state.newId(), account.id, 101, state.newId()).also {
                    it.imgUrl = state.url("seed/luna_card$n.png")
                    // One chat line, the shape the card's back shows after a flip.
                    it.chatRec = listOf(mapOf("content" to "Sit with me.", "id" to "1", "qa_type" to 2))
                    state.momentCards.add(it)
                }
            }
        }
        click(main, R.id.mine)
        tap(fragment<ui.fragment.MineFragment>(main).requireView().findViewById<View>(R.id.card_layout))
        val cardsPage = await(UnlockCardsActivity::class.java)
        // Group cards tab: remove one.
        cardsPage.findViewById<TabLayout>(R.id.indicator).getTabAt(1)!!.select()
        val groupList = fragment<GroupCardsFragment>(cardsPage).requireView().findViewById<RecyclerView>(R.id.list)
        // Waits until the row is bound, not only laid out, before tapping its remove button.
        idleUntil("group card") { groupList.childCount >= 1 && groupList.getChildAt(0).findViewById<View>(R.id.remove) != null }
        tap(groupList.getChildAt(0).findViewById<View>(R.id.remove))
        confirmDialog()
        idleUntil("group card removed") { 3011 !in account.unlockedGroupCards }
        // Role cards tab: Luna's cards.
        cardsPage.findViewById<TabLayout>(R.id.indicator).getTabAt(0)!!.select()
        val roleList = fragment<UnlockCardsFragment2>(cardsPage).requireView().findViewById<RecyclerView>(R.id.list)
        tap(childWithText(roleList, R.id.name, "Luna"))
        val chatCards = await(ChatCardActivity::class.java)
        chatCards.findViewById<TabLayout>(R.id.indicator).getTabAt(1)!!.select()
        // Tab index 1 of the chat card page holds the moment cards.
        val mine = fragment<ChatMomentCardsFragment>(chatCards)
        val list = mine.requireView().findViewById<RecyclerView>(R.id.list)
        // Both rows must be bound before the first one is tapped.
        idleUntil("2 moment cards") { list.childCount >= 2 && list.getChildAt(1).findViewById<View>(R.id.flip) != null }
        // Flip: the chat lines on the back.
        tap(list.getChildAt(0).findViewById<View>(R.id.flip))
        // The flip opens MomentPreviewDialog in this fragment's child manager, not the activity's.
        idleUntil("flipped") { mine.childFragmentManager.fragments.any { it is MomentPreviewDialog } }
        (mine.childFragmentManager.fragments.first { it is MomentPreviewDialog } as MomentPreviewDialog).dismiss()
        // Preview, report.
        tap(list.getChildAt(0).findViewById<View>(R.id.image))
        await(CardPreviewActivity::class.java)
        tap(list.getChildAt(0).findViewById<View>(R.id.report))
        // The report made from a moment card carries 101, the character's id.
        assertEquals(101, await(ReportActivity::class.java).reportId)
        // Remove.
        tap(list.getChildAt(0).findViewById<View>(R.id.remove))
        // Waits for the remove confirmation before confirmDialog looks for it.
        idle(600)
        confirmDialog()
        // Exactly one of the two cards made above remains on the server.
        idleUntil("moment removed") { synchronized(state) { state.momentCards.count { it.id == made[0].id || it.id == made[1].id } } == 1 }
        // The list's adapter must drop the row as well as the server record.
        idleUntil("row gone") { mine.adapter.itemCount == 1 }
    }

    @Test
    fun j29ReportCharacter() {
        val role = openRole("Luna")
        click(role, R.id.report)
        val report = await(ReportActivity::class.java)
        val issues = report.findViewById<RecyclerView>(R.id.list)
        // The last reason, "other".
        tap(childWithText(issues, 0, report.getString(R.string.report_10)))
        idle(300)
        // Submit stays disabled for this reason until a description is typed.
        assertFalse(report.findViewById<View>(R.id.submit).isEnabled)
        report.findViewById<EditText>(R.id.des).setText("Her replies repeat.")
        report.findViewById<EditText>(R.id.mailbox).setText("ann@example.com")
        click(report, R.id.submit)
        // The page closes once the report is filed.
        idleUntil("report filed") { report.isFinishing }
        // The last report by this account is taken, so reports from other tests do not match.
        val filed = AppDriver.server.state.reports.last { it["user_id"] == account.id }
        assertEquals(101, (filed["bot_id"] as Number).toInt())
        // The reason chosen through report_10 is filed as reason 10.
        assertEquals(10, (filed["reason_id"] as Number).toInt())
        assertEquals("Her replies repeat.", filed["detail"])
    }
}
