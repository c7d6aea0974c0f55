package com.dalvinor.dolly.database

import com.dalvinor.dolly.AppTest
import app.viewmodel.CharacterViewModel
import com.dalvinor.dolly.AppDriver
import com.dalvinor.dolly.database.scene.SceneDatabase
import com.dalvinor.dolly.database.scene.SceneShow
import com.dalvinor.dolly.model.Scenario
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J20: the chat mode and the scene chosen for one character are kept for it, and only for it. */
@RunWith(RobolectricTestRunner::class)
class ChatChoiceTest : AppTest() {
    @Test
    fun modeAndSceneAreKeptPerCharacter() {
        AppDriver.start()
        AppDriver.signIn("Bo")
        val luna = CharacterViewModel(101)
        runBlocking { luna.saveChatMode(2) }
        var chosen = false
        luna.selectScene(Scenario(id = 1111, isUnlock = true)) { chosen = true }
        AppDriver.idleUntil("the scene chosen") { chosen }

        // The chat screen opened again reads them back; another character keeps the defaults.
        assertEquals(2, CharacterViewModel(101).chatMode)
        assertEquals(0, CharacterViewModel(102).chatMode)
        assertEquals(1111, SceneDatabase.getScene(101))
        assertEquals(0, SceneDatabase.getScene(102))

        // The scene picker opens by itself once per character.
        val shows = SceneDatabase.getDatabase().showDao()
        assertEquals(false, shows.exists(101))
        runBlocking { shows.insert(SceneShow(101, true)) }
        assertEquals(true, shows.exists(101))
        assertEquals(false, shows.exists(102))
    }
}
