/*
 * Robolectric tests of the AI image flow, from the main screen's creation sheet through the
 * generate screen into the task list, re-editing, downloading and deleting a task, plus the case
 * where the user has too few gems. openGenerate signs in a user with adult content on and waits
 * for the generate options to load. Every later step waits on either the UI or the in-process
 * server state. CommonDialog is a plain dialog rather than a fragment, so confirmCommonDialog
 * finds it through ShadowDialog instead of the fragment manager.
 */
package com.dalvinor.dolly

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.chat.CustomerManager
import app.store.AppStore
import app.dolly.util.DollyUtils
import com.dalvinor.dolly.AppDriver.await
import com.dalvinor.dolly.AppDriver.click
import com.dalvinor.dolly.AppDriver.idle
import com.dalvinor.dolly.AppDriver.idleUntil
import com.dalvinor.dolly.ui.activity.ReportActivity
import com.dalvinor.dolly.ui.activity.generate.DownloadTaskActivity
import com.dalvinor.dolly.ui.activity.generate.GenerateActivity
import com.dalvinor.dolly.ui.activity.generate.GenerateTaskActivity
import com.dolly.ai.R
import dialog.CreationDialog
import dialog2.CommonDialog
import dialog2.GenerateDialog
import dialog2.RechargeDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ui.fragment.GenTaskFragment
import com.dalvinor.dolly.AppDriver.reachable
import com.dalvinor.dolly.AppDriver.tap

/** J35: AI images from the creation sheet of the main screen to the task list and the download. */
@RunWith(RobolectricTestRunner::class)
class GenerateTest : AppTest() {
    private inline fun <reified T : DialogFragment> FragmentActivity.dialog(): T {
        var found: T? = null
        idleUntil(T::class.java.simpleName) {
            found = supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.dialog?.isShowing == true }
            found != null
        }
        return found!!
    }

    private fun DialogFragment.click(id: Int) {
        tap(requireView().findViewById<View>(id))
        idle(300)
    }

    /** Taps the confirm button of the latest plain dialog (showCommonDialog). */
    private fun confirmCommonDialog() {
        var dialog: CommonDialog? = null
        idleUntil("common dialog") {
            // The cast yields null for any other kind of latest dialog, so the wait goes on until
            // a CommonDialog is showing.
            dialog = ShadowDialog.getLatestDialog() as? CommonDialog
            dialog?.isShowing == true
        }
        tap(dialog!!.findViewById<View>(R.id.right_btn))
        idle(300)
    }

    /** Opens the generate screen from the main screen's creation sheet, its options loaded. */
    private fun openGenerate(name: String): GenerateActivity {
        // Today's dates keep the sign-in and VIP dialogs from covering the main screen.
        AppStore.eighteenEnabled = true
        AppStore.signInDate = DollyUtils.currentDate()
        AppStore.showVipInDate = DollyUtils.currentDate()
        // The user has adult content on (stored on the server), so the NSFW options show.
        AppDriver.start()
        AppDriver.signIn(name).nsfwStatus = 1
        AppStore.notSafe = true
        org.robolectric.Robolectric.buildActivity(com.dalvinor.dolly.ui.activity.SplashActivity::class.java).setup()
        val main = await(com.dalvinor.dolly.ui.activity.MainActivity::class.java)
        click(main, R.id.create_add)
        main.dialog<CreationDialog>().click(R.id.image)
        val generate = await(GenerateActivity::class.java)
        // Waits for both the generate data and the model list, because the tests tap options that
        // depend on them.
        idleUntil("generate options") { generate.generateData != null && generate.modelAdapter.itemCount > 0 }
        return generate
    }

    private fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        idleUntil("row $position") { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun submitListReEditAndDownload() {
        val generate = openGenerate("Gen")
        val account = AppDriver.server.state.accounts.last()
        val before = account.point
        // Fantasy models, then the AI writer picks random keywords under the NSFW setting.
        click(generate, R.id.fantasy)
        // Choosing fantasy must select the "anime" model, which the created task later carries.
        idleUntil("fantasy model") { generate.viewModel.selectedModel == "anime" }
        click(generate, R.id.nsfw_on)
        click(generate, R.id.aiWriter)
        // The AI writer asks for confirmation in a plain dialog before filling the keywords.
        confirmCommonDialog()
        // The keyword rows take the picked values as they are shown.
        generate.binding.listKeywords.row(1)
        idleUntil("random keywords") { generate.selections["type_hair_style"].orEmpty().isNotEmpty() }
        click(generate, R.id.num3)
        // With three images chosen, the price reads 30 gems, and the same 30 is charged on submit.
        assertEquals(generate.getString(R.string.gems_with_count, 30), generate.binding.price.text.toString())

        click(generate, R.id.generate)
        generate.dialog<GenerateDialog>().click(R.id.task)
        // The charge is checked on the server account, whose balance was read before the submit.
        idleUntil("charged") { account.point == before - 30 }
        val task = AppDriver.server.state.aiTasks.last()
        assertEquals("anime", task.detail["model"])
        assertEquals("1", task.detail["is_nsfw"])
        val tasks = await(GenerateTaskActivity::class.java)
        val page = tasks.supportFragmentManager.fragments.filterIsInstance<GenTaskFragment>().first()
        idleUntil("task in list") { page.adapter.snapshot().any { it?.taskId == task.id } }
        // Row 0 is taken as the new task's row once the list holds it.
        val row = page.binding.list.row(0)

        // Copy the task id, report it, re-edit its options.
        tap(row.findViewById<View>(R.id.copy))
        idle(300)
        val clip = tasks.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(task.id.toString(), clip.primaryClip!!.getItemAt(0).text.toString())
        tap(row.findViewById<View>(R.id.report))
        await(ReportActivity::class.java)
        tap(row.findViewById<View>(R.id.edit))
        val again = await(GenerateActivity::class.java)
        // Re-editing must restore the fantasy choice and the image count of the task.
        idleUntil("options restored") { again.generateData != null && again.binding.fantasy.isChecked && again.binding.num3.isChecked }

        // Pick one of the three generated images and save it.
        tap(row)
        val download = await(DownloadTaskActivity::class.java)
        // Three images, matching the count chosen with num3.
        assertEquals(3, download.adapter.itemCount)
        tap(download.binding.list.row(1))
        idle(300)
        assertTrue(download.binding.download.isEnabled)
        click(download, R.id.download)
        // The image goes into the gallery.
        idleUntil("saved") { ShadowToast.getTextOfLatestToast() == download.getString(R.string.download_successful) }
        // The saved image must show up as a row in the external MediaStore images table.
        assertTrue(download.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use { it.count } > 0)

        // Delete: long press, then confirm.
        reachable(row).performLongClick()
        confirmCommonDialog()
        // Confirming the long-press dialog removes the task on the server.
        idleUntil("task deleted") { AppDriver.server.state.aiTasks.none { it.id == task.id } }
    }

    @Test
    fun tooFewGemsOpensRecharge() {
        val generate = openGenerate("Poor")
        AppDriver.server.state.accounts.last().point = 5
        // The balance is lowered both on the server and in the cached customer, so the local check
        // sees too few gems; no task may be created for this user.
        AppStore.customer = CustomerManager.getCustomer()!!.copy(point = 5)
        click(generate, R.id.generate)
        generate.dialog<RechargeDialog>()
        assertEquals(0, AppDriver.server.state.aiTasks.count { it.userId == AppDriver.server.state.accounts.last().id })
    }
}
