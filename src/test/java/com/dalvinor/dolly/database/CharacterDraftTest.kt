/*
 * Saves a character draft through GenerateDatabase's DAO, reads it back by id and as a flow, finds
 * it on the first page of the list, and deletes it. The steps run in order on one draft with id
 * 7001, inside runBlocking so the flow's first value and the suspending PagingSource load can be
 * awaited.
 */
package com.dalvinor.dolly.database

import com.dalvinor.dolly.AppTest
import android.app.Application
import androidx.paging.PagingSource
import app.util.AppContext
import com.dalvinor.dolly.model.ScenarioCreate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J30: a character draft is saved, listed in "My creations" and resumed, as the wizard does it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CharacterDraftTest : AppTest() {
    @Before
    fun setUp() {
        // Sets AppContext.application to the Robolectric application before any DAO call.
        AppContext.application = RuntimeEnvironment.getApplication()
    }

    @Test
    fun draftIsSavedListedAndResumed() = runBlocking {
        val draft = GenerateRole(
            roleId = 7001, nickName = "Mira", keywords = listOf("calm", "tea"),
            cards = listOf(GenerateCardInfo(url = "https://img/1.png", width = 10, height = 20)),
            scenarioList = listOf(ScenarioCreate(3, "Hello", "At the cafe", 1))
        )
        GenerateDatabase.getDao().insert(draft)

        val resumed = GenerateDatabase.getDao().getById(7001)!!
        // Keywords, cards and scenarios must come back equal to what was inserted.
        assertEquals(draft, resumed)
        // first() takes the flow's current value.
        assertEquals("Mira", GenerateDatabase.getDao().observeById(7001).first()!!.nickName)

        val page = GenerateDatabase.getDao().getAll()
            .load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page
        // Filtering to 7001 ignores other rows and checks that the draft appears exactly once.
        assertEquals(listOf(7001), page.data.map { it.roleId }.filter { it == 7001 })

        GenerateDatabase.getDao().deleteById(7001)
        // After the delete, lookup by id returns null.
        assertNull(GenerateDatabase.getDao().getById(7001))
    }
}
