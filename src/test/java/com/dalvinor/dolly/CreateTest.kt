package com.dalvinor.dolly

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.dalvinor.dolly.database.GenerateRole
import ui.fragment.GeneratesFragment
import ui.fragment.PublicRoleTabsFragment
import android.widget.EditText
import android.view.KeyEvent
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.store.AppStore
import com.dalvinor.dolly.ui.activity.GeneratesActivity
import com.dalvinor.dolly.ui.activity.group.GroupRolesActivity
import com.dalvinor.dolly.ui.activity.group.GroupTalkerActivity
import com.dalvinor.dolly.ui.activity.group.StartGroupActivity
import app.group.generate2.GroupRoleSearchFragment
import app.group.generate2.CreateGroupOneFragment
import app.group.generate2.CreateGroupSecondFragment
import androidx.fragment.app.FragmentManager
import com.dalvinor.dolly.database.cache.group.make.GroupDatabase
import com.dalvinor.dolly.ui.activity.group.CreateGroupActivity
import androidx.core.view.isVisible
import org.robolectric.shadows.ShadowToast
import standin.Params
import org.junit.Assert.assertNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.dalvinor.dolly.AppDriver.await
import com.dalvinor.dolly.AppDriver.click
import com.dalvinor.dolly.AppDriver.idle
import com.dalvinor.dolly.AppDriver.idleUntil
import com.dalvinor.dolly.database.GenerateDatabase
import com.dalvinor.dolly.ui.activity.CropActivity
import com.dalvinor.dolly.ui.activity.GenRoleActivity
import com.dalvinor.dolly.ui.activity.GeneratePreviewActivity
import com.dalvinor.dolly.ui.activity.MainActivity
import com.dolly.ai.R
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import com.dalvinor.dolly.AppDriver.tap

/** J30-J34: creating characters and groups, from the main screen's "+" menu and the Mine tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateTest : AppTest() {

    /** J30 + J31: a character filled in five steps (photos cropped), previewed and submitted. */
    @Test
    fun characterInFiveStepsIsSubmitted() {
        val main = AppDriver.openMain("Maker")
        val me = AppStore.customer!!.id
        val gen = openCreation(main, R.id.role, GenRoleActivity::class.java)
        // Step 1: avatar (picked and cropped), name, gender.
        var step = gen.stepView()
        pickAndCrop(gen) { tap(step.findViewById<View>(R.id.avatar)) }
        assertTrue("cropped avatar", gen.viewModel.role.avatar.endsWith(".png"))
        step.type(R.id.name, "Aria")
        tap(step.findViewById<View>(R.id.female))
        next(step)
        // Step 2: type, a keyword, the introduction; the AI fill shows its price from the server.
        step = gen.stepView()
        assertEquals("${AppDriver.server.state.cost("ai_role_info")} gems", step.text(R.id.price))
        tap(step.findViewById<View>(R.id.fantasy))
        step.type(R.id.keyword_content, "brave")
        tap(step.findViewById<View>(R.id.add_keyword))
        step.type(R.id.introduce, "A cheerful bard who sings of distant lands.")
        next(step)
        // Step 3: the description, with a token from the example bar the keyboard brings up.
        step = gen.stepView()
        val desc = step.findViewById<EditText>(R.id.desc_content)
        desc.requestFocus()
        desc.setText("Aria travels from town to town. ".repeat(8))
        desc.setSelection(desc.text.length)
        gen.imeController.callbacks.onHeightShown!!(800)
        idle(300)
        tapToken(step, "{{char}}")
        assertTrue(desc.text.endsWith("{{char}}"))
        next(step)
        // Step 4: one scenario with its first message, and an example chat.
        step = gen.stepView()
        tap(step.findViewById<View>(R.id.add_scenario))
        step.type(R.id.scenario, "You meet Aria in a tavern where she is tuning her lute by the fire.")
        step.type(R.id.firstMessage, "Care for a song?")
        tap(step.findViewById<View>(R.id.add))
        next(step)
        // Step 5: one card photo, cropped 9:16.
        step = gen.stepView()
        idle(500)
        pickAndCrop(gen) { tap(step.findViewById<View>(R.id.album)) }
        next(step)
        // "Next" kept every step's input in the draft.
        val draft = runBlocking { GenerateDatabase.getDao().getById(gen.viewModel.roleId) }!!
        assertEquals("Aria", draft.nickName)
        assertEquals(2, draft.gender)
        assertEquals(1, draft.category)
        assertEquals(listOf("brave"), draft.keywords)
        assertEquals(desc.text.toString(), draft.description)
        assertEquals("Care for a song?", draft.scenarioList.single().firstMessage)
        assertTrue(draft.chatExample.startsWith("<START>"))
        assertEquals(1, draft.cards.size)
        // J31: the preview shows the draft; submit uploads the photos and creates the character.
        val preview = await(GeneratePreviewActivity::class.java)
        idle(500)
        assertEquals("Aria", preview.findViewById<TextView>(R.id.name1).text.toString())
        screenshot(preview, "create-preview")
        tap(preview.findViewById<View>(R.id.button).findViewById<View>(R.id.next))
        idle(1000)
        await(GeneratesActivity::class.java)
        val made = AppDriver.server.state.characters.single { it.ownerId == me }
        assertEquals("Aria", made.name)
        assertTrue(made.avatar.isNotEmpty())
        assertEquals(1, made.cards.size)
        assertNull(runBlocking { GenerateDatabase.getDao().getById(gen.viewModel.roleId) })
    }

    /** J30: a step with a name shorter than two characters (here empty) keeps "next" refused. */
    @Test
    fun emptyNameIsRefused() {
        val gen = openCreation(AppDriver.openMain("Ema"), R.id.role, GenRoleActivity::class.java)
        val step = gen.stepView()
        pickAndCrop(gen) { tap(step.findViewById<View>(R.id.avatar)) }
        assertTrue(gen.viewModel.role.avatar.isNotEmpty())
        step.type(R.id.name, "")
        assertFalse(step.findViewById<View>(R.id.next).isEnabled)
        assertEquals(0, gen.viewModel.page)
    }

    /** J30 AI fill + J32: the AI fills a draft (gems charged), it is submitted, and my characters list it by status; open and edit. */
    @Test
    fun aiFilledCharacterIsListedAndEdited() {
        val main = AppDriver.openMain("Ivo")
        val me = AppStore.customer!!.id
        val state = AppDriver.server.state
        val account = state.accounts.single { it.id == me }
        synchronized(state) {
            state.characters.add(standin.Character(state.newId()).apply { name = "Hal"; ownerId = me; privacy = 1; status = 3 })
        }
        runBlocking { GenerateDatabase.getDao().insert(GenerateRole(roleId = 777, nickName = "Sketch")) }
        val gems = account.point
        val gen = openCreation(main, R.id.role, GenRoleActivity::class.java)
        var step = gen.stepView()
        pickAndCrop(gen) { tap(step.findViewById<View>(R.id.avatar)) }
        step.type(R.id.name, "Nova")
        next(step)
        step = gen.stepView()
        step.type(R.id.introduce, "A star pilot who maps unknown galaxies.")
        tap(step.findViewById<View>(R.id.smart))
        idle(300)
        val ask = gen.supportFragmentManager.fragments.first { it is ui.fragment.Step2Fragment }.childFragmentManager.fragments
            .filterIsInstance<DialogFragment>().single().requireDialog()
        tap(ask.findViewById<View>(R.id.continue_go))
        val preview = await(GeneratePreviewActivity::class.java)
        idle(500)
        assertEquals(gems - state.cost("ai_role_info"), account.point)
        assertEquals("Nova, A star pilot who maps unknown galaxies..", preview.findViewById<TextView>(R.id.description1).text.toString())
        // The AI draft goes on to its photos, then is submitted.
        tap(preview.findViewById<View>(R.id.button).findViewById<View>(R.id.next))
        val photos = await(GenRoleActivity::class.java)
        idle(500)
        step = photos.stepView()
        pickAndCrop(photos) { tap(step.findViewById<View>(R.id.album)) }
        next(step)
        // J32: my characters by review status.
        val mine = await(GeneratesActivity::class.java)
        idle(1000)
        screenshot(mine, "create-generates")
        assertEquals(listOf("Nova", "Hal"), shownNames(mine))
        val personal = mine.supportFragmentManager.fragments.filterIsInstance<GeneratesFragment>().first { it.arguments?.getBoolean("isGroup") == false }
        val tabs = personal.childFragmentManager.fragments.filterIsInstance<PublicRoleTabsFragment>().single()
        tabs.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        idle(1000)
        assertEquals(listOf("Hal"), shownNames(mine))
        // The stand-in passes a submitted character at once.
        tabs.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(3)!!.select()
        idle(1000)
        assertEquals(listOf("Nova"), shownNames(mine))
        // The local drafts.
        tap(personal.requireView().findViewById<View>(R.id.ocache))
        idle(1000)
        assertEquals(listOf("Sketch"), shownNames(mine))
        // Open my character and edit its name from the preview.
        tap(personal.requireView().findViewById<View>(R.id.opub))
        tabs.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.select()
        idle(1000)
        tap(shown(mine, R.id.edit).first())
        val edit = await(GeneratePreviewActivity::class.java)
        idle(500)
        assertEquals("Nova", edit.findViewById<TextView>(R.id.name1).text.toString())
        click(edit, R.id.name)
        val basics = await(GenRoleActivity::class.java)
        idle(500)
        step = basics.stepView()
        step.type(R.id.name, "Nova Prime")
        next(step)
        idleUntil("name edited") { edit.findViewById<TextView>(R.id.name1).text == "Nova Prime" }
    }

    /** The views [id] of [activity] a user sees now (shown and on screen). */
    private fun shown(activity: Activity, id: Int): List<View> {
        val found = mutableListOf<View>()
        fun walk(v: View) {
            val at = IntArray(2).also { v.getLocationOnScreen(it) }
            if (v.id == id && v.isShown && at[0] in 0 until activity.window.decorView.width) found.add(v)
            if (v is ViewGroup) v.children.forEach(::walk)
        }
        walk(activity.window.decorView)
        return found
    }

    private fun shownNames(activity: Activity) = shown(activity, R.id.nickname).map { (it as TextView).text.toString() }

    /** J33: a group of its own: page one kept as a draft, then two roles made on page two, and the group published. */
    @Test
    fun customGroupIsPublished() {
        val main = AppDriver.openMain("Cora")
        val me = AppStore.customer!!.id
        val create = openCreation(main, R.id.create, CreateGroupActivity::class.java)
        idle(500)
        val one = create.supportFragmentManager.fragments.filterIsInstance<CreateGroupOneFragment>().single().requireView()
        one.type(R.id.name, "Tea Club")
        one.type(R.id.description, "Friends who meet for tea.")
        assertFalse(one.findViewById<View>(R.id.confirmDisable).isVisible)
        tap(one.findViewById<View>(R.id.confirm))
        idle(500)
        assertEquals(1, create.currentPage)
        val draft = runBlocking { GroupDatabase.groupDao().getGroup(create.viewModel.groupId) }!!
        assertEquals("Tea Club", draft.groupName)
        // Page two: two roles of the group's own, each made in CreateGroupRoleDialog.
        val second = create.supportFragmentManager.fragments.filterIsInstance<CreateGroupSecondFragment>().single()
        val page = second.requireView()
        val roles = page.findViewById<RecyclerView>(R.id.roles)
        for (name in listOf("Mei", "Jun")) {
            tap(roles.getChildAt(roles.childCount - 1))
            idle(300)
            val dialog = (second.childFragmentManager.findFragmentByTag("CreateGroupRoleDialog") as DialogFragment).requireDialog()
            pickAndCrop(create) { tap(dialog.findViewById<View>(R.id.avatar)) }
            dialog.findViewById<EditText>(R.id.name).setText(name)
            dialog.findViewById<EditText>(R.id.desc_content).setText("$name pours the tea and tells old stories. ".repeat(4))
            tap(dialog.findViewById<View>(R.id.confirm))
            idle(300)
        }
        assertEquals(3, roles.childCount)
        page.type(R.id.scenario, "The club meets every Sunday in a small tea house by the river.")
        fillGroupPage(create, second.childFragmentManager, page)
        screenshot(create, "create-group-two")
        assertFalse("confirm covered", page.findViewById<View>(R.id.confirmDisable).isVisible)
        // The picker and crop screens the test answered itself are not the next screen to wait for.
        val app = shadowOf(create.application)
        while (app.nextStartedActivity != null) Unit
        tap(page.findViewById<View>(R.id.confirm))
        val mine = await(GeneratesActivity::class.java)
        idle(1000)
        assertEquals(listOf("Tea Club"), shown(mine, R.id.group_name).map { (it as TextView).text.toString() })
        assertEquals(listOf("Friends who meet for tea."), shown(mine, R.id.description).map { (it as TextView).text.toString() })
        val group = AppDriver.server.state.groups.single { it.ownerId == me }
        assertEquals("Tea Club", group.name)
        assertEquals(2, group.roleIds.size)
        assertEquals(1, group.cards.size)
    }

    /** J34: three characters picked, a relation set, covers and a first speaker given, the group published. */
    @Test
    fun groupFromCharactersIsPublished() {
        val main = AppDriver.openMain("Gina")
        val me = AppStore.customer!!.id
        val start = startGroupWith(main, 3)
        start.findViewById<EditText>(R.id.name).setText("Sky Crew")
        fillStartGroup(start)
        // A characters' group stays private: the greyed public choice says so.
        click(start, R.id.pubDisable)
        assertEquals(start.getString(R.string.private_group), ShadowToast.getTextOfLatestToast())
        // A second relation for the pair that has one is refused, naming both, and the sheet stays open.
        val (first, second) = start.viewModel.form.relations.single().let { it.left.name to it.right.name }
        click(start, R.id.add_relation)
        val sheet = (start.supportFragmentManager.findFragmentByTag("RelationDialog") as DialogFragment).requireDialog()
        tap(sheet.findViewById<View>(R.id.right))
        idle(300)
        val rights = sheet.findViewById<RecyclerView>(R.id.right_roles)
        tap(rights.children.single { it.findViewById<TextView>(R.id.name).text.toString() == second })
        idle(300)
        sheet.findViewById<EditText>(R.id.relationContent).setText("rivals")
        tap(sheet.findViewById<View>(R.id.confirm))
        idle(300)
        assertEquals(start.getString(R.string.relation_exists, first, second), ShadowToast.getTextOfLatestToast())
        assertTrue(sheet.isShowing)
        tap(sheet.findViewById<View>(R.id.dismissRoot))
        idle(300)
        click(start, R.id.confirm)
        val mine = await(GeneratesActivity::class.java)
        idle(1000)
        assertEquals(listOf("A crew of sky sailors."), shown(mine, R.id.description).map { (it as TextView).text.toString() })
        // Editing loads the group's own texts.
        tap(shown(mine, R.id.edit).single())
        val edit = await(StartGroupActivity::class.java)
        idleUntil("the group loaded") { edit.findViewById<EditText>(R.id.description).text.toString() == "A crew of sky sailors." }
        assertEquals("The crew gathers on the deck of the airship before a storm rolls in.", edit.findViewById<EditText>(R.id.scenario).text.toString())
        val group = AppDriver.server.state.groups.single { it.ownerId == me }
        assertEquals("Sky Crew", group.name)
        assertEquals(3, group.roleIds.size)
        assertEquals("old friends", Params(group.relationship.single()).str("relation"))
        assertEquals(1, group.cards.size)
    }

    /** J34 on a hardware keyboard: backspace in the empty search drops the last pick, and a letter goes into the search. */
    @Test
    fun groupRoleSearchTakesTheKeysTyped() {
        val pick = openCreation(AppDriver.openMain("Kai"), R.id.start, GroupRolesActivity::class.java)
        val list = pick.supportFragmentManager.fragments.filterIsInstance<GroupRoleSearchFragment>()
            .first { it.arguments?.getBoolean("mine") == false }.requireView().findViewById<RecyclerView>(R.id.list)
        idle(1500)
        tap(list.getChildAt(0))
        idle(100)
        val search = pick.findViewById<EditText>(R.id.search_content)
        search.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        assertEquals(0, pick.roleAdapter.items.size)
        search.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A))
        search.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A))
        assertEquals("a", search.text.toString())
    }

    /** J34: with every field but the name, publishing is refused. */
    @Test
    fun groupWithoutNameIsRefused() {
        val main = AppDriver.openMain("Nina")
        val me = AppStore.customer!!.id
        val start = startGroupWith(main, 2)
        fillStartGroup(start)
        assertTrue("confirm covered", start.findViewById<View>(R.id.confirmDisable).isVisible)
        click(start, R.id.confirm)
        idle(500)
        assertEquals(start.getString(R.string.group_par1), ShadowToast.getTextOfLatestToast())
        assertTrue(AppDriver.server.state.groups.none { it.ownerId == me })
    }

    /** "+" > start a group: [count] characters of the hot list picked, then StartGroupActivity. */
    private fun startGroupWith(main: MainActivity, count: Int): StartGroupActivity {
        val pick = openCreation(main, R.id.start, GroupRolesActivity::class.java)
        val hot = pick.supportFragmentManager.fragments.filterIsInstance<GroupRoleSearchFragment>()
            .first { it.arguments?.getBoolean("mine") == false }
        val list = hot.requireView().findViewById<RecyclerView>(R.id.list)
        idle(1500)
        screenshot(pick, "create-group-roles")
        assertTrue("characters listed: ${list.adapter?.itemCount} ${list.height}", list.childCount >= count)
        repeat(count) { tap(list.getChildAt(it)); idle(100) }
        assertEquals(count, pick.roleAdapter.items.size)
        click(pick, R.id.confirm)
        return await(StartGroupActivity::class.java)
    }

    /** Fills StartGroupActivity except its name: description, scenario, a relation, a cover, a first speaker. */
    private fun fillStartGroup(start: StartGroupActivity) {
        start.findViewById<EditText>(R.id.description).setText("A crew of sky sailors.")
        start.findViewById<EditText>(R.id.scenario).setText("The crew gathers on the deck of the airship before a storm rolls in.")
        fillGroupPage(start, start.supportFragmentManager, start.window.decorView)
    }

    /** On a group form [page]: a relation "old friends" (RelationDialog in [fm]), a cover, a first speaker and message. */
    private fun fillGroupPage(activity: FragmentActivity, fm: FragmentManager, page: View) {
        tap(page.findViewById<View>(R.id.add_relation))
        idle(300)
        val relation = (fm.findFragmentByTag("RelationDialog") as DialogFragment).requireDialog()
        relation.findViewById<EditText>(R.id.relationContent).setText("old friends")
        tap(relation.findViewById<View>(R.id.confirm))
        idle(300)
        pickAndCrop(activity) { tap(page.findViewById<View>(R.id.add_cover)) }
        val talkers = page.findViewById<RecyclerView>(R.id.talkers)
        forResult(activity, GroupTalkerActivity::class.java, { tap(talkers.getChildAt(talkers.childCount - 1)) }) { talker ->
            tap(talker.findViewById<RecyclerView>(R.id.list).getChildAt(0))
            click(talker, R.id.confirm)
        }
        tap(talkers.getChildAt(0))
        page.findViewById<EditText>(R.id.first_msg).setText("Welcome aboard!")
        idle(300)
    }

    // --- helpers ---

    private fun <T : Activity> openCreation(main: MainActivity, option: Int, cls: Class<T>): T {
        click(main, R.id.create_add)
        val sheet = main.supportFragmentManager.findFragmentByTag("Creation") as DialogFragment
        tap(sheet.requireDialog().findViewById<View>(option))
        return await(cls)
    }

    private fun screenshot(a: Activity, name: String) = AppDriver.screenshot(a, name)

    /** The view of the step the activity shows. */
    private fun GenRoleActivity.stepView(): View =
        supportFragmentManager.fragments.first { it.isVisible && it is ui.fragment.BaseStepFragment<*> }.requireView()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun View.type(id: Int, text: String) {
        findViewById<EditText>(id).setText(text)
    }

    /** Taps the step's "next" as a user does: only an enabled button reacts. */
    private fun next(step: View) {
        val button = step.findViewById<View>(R.id.next)
        assertTrue("next enabled", button.isEnabled)
        tap(button)
        idle(500)
    }

    /** Taps the item [token] of the step's example bar. */
    private fun tapToken(step: View, token: String) {
        val items = step.findViewById<RecyclerView>(R.id.items)
        tap(items.children.first { it.findViewById<TextView>(R.id.item).text.toString() == token })
        idle(200)
    }

    /** A photo file as the system picker hands it over. */
    private fun photo(): Uri {
        val file = File.createTempFile("photo", ".png")
        ImageIO.write(BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB), "png", file)
        return Uri.fromFile(file)
    }

    /** [tap] makes [activity] start [cls] for a result; [use] works in it; its result goes back. */
    private fun <T : Activity> forResult(activity: Activity, cls: Class<T>, tap: () -> Unit, use: (T) -> Unit) {
        tap()
        idle(200)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(cls.name, request.intent.component!!.className)
        val other = Robolectric.buildActivity(cls, request.intent).setup().get()
        idle(300)
        use(other)
        idleUntil(cls.simpleName + " done") { other.isFinishing }
        shadowOf(activity).receiveResult(request.intent, shadowOf(other).resultCode, shadowOf(other).resultIntent)
        idle(300)
    }

    /** [tap] opens the picker; the user picks a photo and crops it in CropActivity; the result goes back to [activity]. */
    private fun pickAndCrop(activity: FragmentActivity, tap: () -> Unit) {
        tap()
        idle(200)
        val shadow = shadowOf(activity)
        val pick = shadow.nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(photo()))
        idle(200)
        val request = shadow.nextStartedActivityForResult
        val crop = Robolectric.buildActivity(CropActivity::class.java, request.intent).setup().get()
        idle(500)
        click(crop, R.id.done)
        idleUntil("crop") { crop.isFinishing }
        shadow.receiveResult(request.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        idle(300)
    }
}
