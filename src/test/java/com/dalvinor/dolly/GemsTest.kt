/*
 * Robolectric tests that drive the gems, rewards and payment screens reached from the main
 * screen's Mine tab, against an in-process server whose state the tests both seed and inspect.
 * Each test signs in a user and opens a screen through mine(). It taps views with the AppDriver
 * helpers, then waits with idleUntil until the UI or the server-side account reaches the expected
 * value. quietStart runs before every test and marks the start-up dialogs as done for today, so a
 * test that wants one of them clears the matching date first. Billing never completes under the
 * runner, so deliver() hands a purchase straight to the application's purchase handler.
 */
package com.dalvinor.dolly

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.chat.CustomerManager
import app.event.EventLoggerHolder
import app.pay.RechargeRequest
import app.store.AppStore
import app.dolly.util.DollyUtils
import com.android.billingclient.api.Purchase
import com.dalvinor.dolly.AppDriver.await
import com.dalvinor.dolly.AppDriver.click
import com.dalvinor.dolly.AppDriver.idle
import com.dalvinor.dolly.AppDriver.idleUntil
import com.dalvinor.dolly.app.DollyApplication
import com.dalvinor.dolly.model.Task
import com.dalvinor.dolly.ui.activity.DailyBonusActivity
import com.dalvinor.dolly.ui.activity.GemsDetailActivity
import com.dalvinor.dolly.ui.activity.InviteActivity
import com.dalvinor.dolly.ui.activity.LifeActivity
import com.dalvinor.dolly.ui.activity.MainActivity
import com.dalvinor.dolly.ui.activity.OrderFeedbackActivity
import com.dalvinor.dolly.ui.activity.RechargeActivity
import com.dalvinor.dolly.ui.activity.TasksActivity
import com.dolly.ai.R
import dialog2.DailyBonusDialog
import dialog2.GemsTypeDialog
import dialog2.LifeDialog
import dialog2.RateDialog
import dialog2.RechargeActivityDialog
import dialog2.RechargeDialog
import dialog2.ReferralDialog
import dialog2.TransactionTimeDialog
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.Account
import java.io.File
import com.dalvinor.dolly.AppDriver.reachable
import com.dalvinor.dolly.AppDriver.tap

/** J36-J42: gems, rewards and payments, reached from the main screen's Mine tab. */
@RunWith(RobolectricTestRunner::class)
class GemsTest : AppTest() {
    /**
     * Runs before each test body, so a test that clears one of these dates (as
     * rechargeProductsPurchaseAndAd does) overrides it before opening the main screen.
     */
    @Before
    fun quietStart() {
        // The start-up dialogs of the main screen are done for today unless a test wants one.
        AppStore.eighteenEnabled = true
        AppStore.signInDate = DollyUtils.currentDate()
        AppStore.showVipInDate = DollyUtils.currentDate()
        AppStore.showedActivityDate = DollyUtils.currentDate()
        // Adult content starts off; openMainAdult turns it on both here and on the server account.
        AppStore.notSafe = false
    }

    /**
     * A getter, so AppDriver.server.state is read again on every access rather than captured when
     * the test class is built.
     */
    private val state get() = AppDriver.server.state

    /**
     * Assumes that the signed-in user is the newest account; taskCentre therefore creates its
     * inviter before it signs in.
     */
    private fun account(): Account = state.accounts.last()

    /**
     * Reified T lets the fragment list be filtered by type. Only an instance whose dialog is
     * currently showing counts, so a dismissed one still held by the fragment manager is skipped.
     */
    private inline fun <reified T : DialogFragment> FragmentActivity.dialog(): T {
        var found: T? = null
        idleUntil(T::class.java.simpleName) {
            found = supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.dialog?.isShowing == true }
            found != null
        }
        return found!!
    }

    private fun DialogFragment.click(id: Int) {
        // Looks the id up inside the dialog's own view, not the activity's, then lets the app run
        // briefly so the tap's effects land before the next step.
        tap(requireView().findViewById<View>(id))
        idle(300)
    }

    /** Opens the Mine tab of [main] and taps its entry [id]. */
    private fun <T : Activity> mine(main: MainActivity, id: Int, cls: Class<T>): T {
        // Selects the tab first, because the entry views belong to the Mine page.
        click(main, R.id.mine)
        click(main, id)
        return await(cls)
    }

    private fun RecyclerView.row(position: Int): View {
        // A row that is off screen has no view holder, so the list is scrolled and the test waits
        // until that position is bound.
        scrollToPosition(position)
        idleUntil("row $position") { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** As openMain, for a user whose adult-content setting is on (stored on the server). */
    private fun openMainAdult(name: String): MainActivity {
        AppDriver.start()
        // The adult setting is stored on the server account returned by signIn and mirrored in
        // AppStore.notSafe. The splash screen is then built, so the normal start path leads to
        // MainActivity.
        AppDriver.signIn(name).nsfwStatus = 1
        AppStore.notSafe = true
        org.robolectric.Robolectric.buildActivity(com.dalvinor.dolly.ui.activity.SplashActivity::class.java).setup()
        return await(MainActivity::class.java)
    }

    /**
     * Compares the text of the latest toast with the resource string, so an older toast with other
     * text doesn't satisfy the wait.
     */
    private fun toast(activity: Activity, res: Int) =
        idleUntil(activity.getString(res)) { ShadowToast.getTextOfLatestToast() == activity.getString(res) }

    /** What the store would hand over for [sku]: the test delivers it, as billing never completes here. */
    private fun deliver(sku: String, price: Float) {
        val app = ApplicationProvider.getApplicationContext<DollyApplication>()
        // The nanoTime suffix makes every purchase token distinct, so two deliveries in one test
        // aren't treated as the same purchase.
        val purchase = Purchase("""{"productId":"$sku","purchaseToken":"token-$sku-${System.nanoTime()}","purchaseState":1}""", "")
        // The request is tied to the current account's id, with the price and sku that the server
        // verifies.
        val request = RechargeRequest(account().id.toString(), price).apply { skuId = sku }
        // Launched asynchronously, so this returns before the handler finishes; callers then wait
        // with idleUntil for the balance or the status.
        EventLoggerHolder.launch { app.onProductPurchase(purchase, request) }
    }

    /** The started intents so far with [action], the others dropped (the store page, ...). */
    private fun started(action: String): Intent? {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        var found: Intent? = null
        // Drains the queue of started activities and keeps the last one with a matching action;
        // null if none matches. The drained entries are consumed, so a later call sees only newer
        // starts.
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: return found
            if (next.action == action) found = next
        }
    }

    private fun clipText(activity: Activity): String =
        (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun rechargeProductsPurchaseAndAd() {
        // Clearing the date lets the promotion dialog of the running activity show on the recharge
        // screen.
        AppStore.showedActivityDate = ""
        val main = openMainAdult("Buyer")
        val recharge = mine(main, R.id.wallet_layout, RechargeActivity::class.java)
        // Products and the first-recharge gift.
        idleUntil("products") { recharge.productAdapter.itemCount == 3 }
        assertTrue(recharge.binding.firstLayout.isVisible)
        assertEquals("100", recharge.binding.firstPoint.text.toString())
        // The promotion pack of the running activity, once a day.
        recharge.dialog<RechargeActivityDialog>()
        // Read after the dialog has appeared, so any change in the balance comes from the steps
        // below.
        val before = account().point

        // A purchase: the store never completes it here.
        tap(recharge.binding.products.row(1))
        toast(recharge, R.string.product_get_fail)
        // A rewarded ad that can't load gives nothing.
        click(recharge, R.id.get_reward)
        toast(recharge, R.string.network_poor_try_again)
        assertEquals(before, account().point)

        // The store's purchase, verified with the server, shows the new balance.
        deliver("gems_1100", 9.99f)
        // The label must equal the old balance plus 1100; a balance of 50, for example, must read
        // "1150".
        idleUntil("balance") { recharge.binding.balance.text.toString() == (before + 1100).toString() }
        assertEquals(before + 1100, account().point)
    }

    @Test
    fun lifetimeOffer() {
        // Clearing the date makes the lifetime offer pop up when the main screen opens.
        AppStore.showVipInDate = ""
        val main = openMainAdult("Vip")
        val offer = main.dialog<LifeDialog>()
        offer.click(R.id.imgGet)
        // Tapping get only reports the purchase intent to the server; the dialog stays open
        // because the store never completes.
        idleUntil("vip report") { account().events.any { it["event"] == "report_buy_vip" } }
        assertTrue(offer.dialog!!.isShowing)
        offer.click(R.id.imgClose)
        // The Square tab's badge offers it again.
        click(main, R.id.square)
        click(main, R.id.edLife)
        main.dialog<LifeDialog>().click(R.id.imgClose)

        val life = mine(main, R.id.lifetime, LifeActivity::class.java)
        assertTrue(life.binding.txtPrice.text.contains("49.99"))
        click(life, R.id.img_get)
        idle(1500)
        // Tapping the lifetime screen's button alone must not change the status; only the
        // delivered purchase sets it to 2.
        assertTrue(account().status != 2)
        deliver("vip_lifetime", 49.99f)
        idleUntil("vip status") { CustomerManager.getCustomer()?.status == 2 }
        assertEquals(2, account().status)
    }

    @Test
    fun dailyCheckInOncePerDay() {
        // Clearing the date makes the daily-bonus dialog show on start.
        AppStore.signInDate = ""
        val main = AppDriver.openMain("Daily")
        val before = account().point
        val bonus = main.dialog<DailyBonusDialog>()
        // claimStatus is -1 until the bonus state is loaded; claiming earlier would race that
        // load.
        idleUntil("bonus state") { bonus.claimStatus != -1 }
        bonus.click(R.id.claim)
        idleUntil("reward") { account().point == before + 5 }
        // The server balance is checked first, then the locally cached customer, which updates
        // separately.
        idleUntil("balance") { CustomerManager.getCustomer()?.point == before + 5 }

        val daily = mine(main, R.id.daily_layout, DailyBonusActivity::class.java)
        // The second screen must see the claim already made today, so tapping claim only shows a
        // toast and adds no points.
        idleUntil("claimed state") { daily.claimStatus == 1 }
        click(daily, R.id.claim)
        toast(daily, R.string.daily_bonus_claimed)
        assertEquals(before + 5, account().point)
    }

    private fun openTasks(name: String): TasksActivity {
        val main = AppDriver.openMain(name)
        val tasks = mine(main, R.id.task_layout, TasksActivity::class.java)
        // Waits for items, because tap(type) looks positions up in adapter.items.
        idleUntil("tasks") { tasks.adapter.itemCount > 0 }
        return tasks
    }

    private fun TasksActivity.tap(type: String) {
        // Finds the row by task type rather than position, so the order of the server's task list
        // doesn't matter.
        val position = adapter.items.indexOfFirst { (it as Task).type == type }
        tap(binding.list.row(position))
        idle(300)
    }

    @Test
    fun taskCentre() {
        // The inviter is created under the state's lock before openTasks signs in, so account()
        // still returns the user of the tasks screen.
        val inviter = synchronized(state) { state.newAccount() }
        val tasks = openTasks("Tasks")
        val a = account()
        var points = a.point

        // Referral code of a friend.
        tasks.tap("enter_code")
        val referral = tasks.dialog<ReferralDialog>()
        referral.requireView().findViewById<EditText>(R.id.et_code).setText(inviter.inviteCode)
        referral.click(R.id.confirm)
        idleUntil("code bound") { a.boundInviteCode == inviter.inviteCode }
        assertTrue(a.point > points)
        // points is read again after each reward, so each step checks only its own increase.
        points = a.point

        // Rate: five stars.
        tasks.tap("evaluation")
        val rate = tasks.dialog<RateDialog>()
        rate.click(R.id.comment)
        idleUntil("rate reward") { a.point > points }
        points = a.point

        // Share the app.
        tasks.tap("share")
        idleUntil("share reward") { a.point > points }
        // Sharing both rewards and starts a send intent.
        assertTrue(started(Intent.ACTION_SEND) != null)
        points = a.point

        // Watch an ad: none can load, so no reward.
        tasks.tap("ad_normal")
        val recharge = tasks.dialog<RechargeDialog>()
        recharge.click(R.id.ad_layout)
        idle(2000)
        // Equal points after waiting: an ad that can't load gives no reward.
        assertEquals(points, a.point)
        recharge.dismiss()

        // Invite friends.
        tasks.tap("invite")
        await(InviteActivity::class.java)
    }

    @Test
    fun refusedReferralCodeKeepsTheDialogOpen() {
        val tasks = openTasks("BadCode")
        val points = account().point
        tasks.tap("enter_code")
        val referral = tasks.dialog<ReferralDialog>()
        referral.requireView().findViewById<EditText>(R.id.et_code).setText("NOSUCHCD")
        referral.click(R.id.confirm)
        toast(tasks, R.string.invite_code_failure)
        // A refused code keeps the dialog open and adds no points.
        assertTrue(referral.dialog!!.isShowing)
        assertEquals(points, account().point)
    }

    @Test
    fun emptyReferralCodeRefused() {
        val tasks = openTasks("NoCode")
        tasks.tap("enter_code")
        val referral = tasks.dialog<ReferralDialog>()
        val confirm = referral.requireView().findViewById<View>(R.id.confirm)
        // With an empty field the button is disabled; the forced tap below must still bind
        // nothing.
        assertFalse(confirm.isEnabled)
        tap(confirm)
        idle(500)
        assertEquals("", account().boundInviteCode)
    }

    @Test
    fun inviteCopyAndShare() {
        val main = AppDriver.openMain("Inviter")
        val invite = mine(main, R.id.invite_layout, InviteActivity::class.java)
        idleUntil("code") { invite.binding.code.text.toString() == account().inviteCode }
        click(invite, R.id.copy_code)
        // copy_code copies the bare code, while copy copies a share text that ends with it.
        assertEquals(account().inviteCode, clipText(invite))
        click(invite, R.id.copy)
        idleUntil("share text copied") { clipText(invite).endsWith(account().inviteCode) }
        click(invite, R.id.invite)
        val sent = started(Intent.ACTION_SEND)!!
        // The send intent carries the same text as the copied share message.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(account().inviteCode))
    }

    @Test
    fun gemsHistoryFilters() {
        // The device clock shows today's date (Robolectric's starts in 1970).
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        val main = AppDriver.openMain("History")
        val a = account()
        // One reward and one charge give exactly two records for the unfiltered list.
        state.reward(a, 5, standin.TYPE_REWARD)
        state.charge(a, 10, standin.TYPE_AI)
        val history = mine(main, R.id.transaction_layout, GemsDetailActivity::class.java)
        idleUntil("records") { history.pagingAdapter.itemCount == 2 }

        // Type: only one kind of record.
        // The rows hold views of the same ids: the filter is the one of the title bar.
        tap(history.binding.tvType)
        val types = history.dialog<GemsTypeDialog>()
        val list = types.requireView().findViewById<RecyclerView>(R.id.list_type)
        // The row position is the index of key 16 in the ordered typeOptions map.
        val position = GemsDetailActivity.typeOptions.keys.indexOf(16)
        list.scrollToPosition(position)
        tap(list.row(position))
        types.click(R.id.confirm)
        idleUntil("type filter") { history.pagingAdapter.itemCount == 1 && history.pagingAdapter.snapshot()[0]?.type == 16 }
        assertEquals(GemsDetailActivity.typeOptions[16], history.binding.tvType.text.toString())

        // Month: the picker opens on the shown month; confirming keeps this month's records.
        tap(history.binding.tvDate)
        val time = history.dialog<TransactionTimeDialog>()
        // The picker must open on the month already shown by the history screen.
        assertEquals(history.month, time.month)
        // The month wheel shows its months.
        reachable(time.requireView().findViewById<RecyclerView>(R.id.list_month).getChildAt(0))
        time.click(R.id.confirm)
        idle(1000)
        // Formats as year, dot and two-digit month, so month 3 shows as "03".
        assertEquals(String.format("%d.%02d", history.year, history.month), history.binding.tvDate.text.toString())
        // The type filter still holds after the month is confirmed, so one record remains.
        assertEquals(1, history.pagingAdapter.itemCount)
    }

    @Test
    fun orderFeedbackWithScreenshot() {
        val main = AppDriver.openMain("Payer")
        val feedback = mine(main, R.id.feedback_layout, OrderFeedbackActivity::class.java)
        feedback.binding.inputNumber.setText("GPA.1234-5678")
        feedback.binding.inputDetail.setText("Paid but no gems")
        // The screenshot from the gallery.
        val shot = File(feedback.cacheDir, "shot.png")
        // An 8x8 PNG in the cache dir stands for the gallery screenshot.
        shot.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Row 0 starts the picker; its pending result is answered with the file's Uri.
        tap(feedback.binding.list.row(0))
        idle(300)
        val pick = shadowOf(feedback).nextStartedActivityForResult
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(shot)))
        // The list reaches 2 after one pick, yet the report below carries one image, so one entry
        // besides the picked screenshot isn't sent.
        idleUntil("screenshot") { feedback.screenshotUris.size == 2 }

        click(feedback, R.id.submit)
        idleUntil("feedback sent") { state.reports.any { it["apple_order_id"] == "GPA.1234-5678" } }
        val report = state.reports.last { it["apple_order_id"] == "GPA.1234-5678" }
        assertEquals(1, (report["image_list"] as List<*>).size)
        idleUntil("closed") { feedback.isFinishing }
    }
}
