package com.dalvinor.dolly.database

import com.dalvinor.dolly.AppTest
import app.viewmodel.CharacterViewModel
import com.dalvinor.dolly.AppDriver
import com.dalvinor.dolly.database.cache.chat.ChatDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.ChatMsg

/** J17: the chat's history is copied from the server into the cache and paged back, newest first. */
@RunWith(RobolectricTestRunner::class)
class ChatHistoryTest : AppTest() {
    @Test
    fun cachedHistoryIsPagedBack() {
        AppDriver.start()
        val account = AppDriver.signIn("Ann")
        val state = AppDriver.server.state
        synchronized(state) {
            for (n in 1..20) state.chats.add(ChatMsg(state.newId(), account.id, 101, 0, 0).apply { question = "q$n"; reply = "r$n" })
            state.chats.add(ChatMsg(state.newId(), account.id, 101, 0, 1111).apply { question = "other scene"; reply = "x" })
        }
        // As the chat screen opens: its view model copies the server's history into the cache.
        val viewModel = CharacterViewModel(101)
        val dao = ChatDatabase.getDatabase().cacheMessageDao()
        AppDriver.idleUntil("the history cached") { runBlocking { dao.countMessages(101) } == 1 }
        assertEquals(0, runBlocking { dao.countMessages(102) })

        // The first page: the 15 latest exchanges, each reply above its question, and more to load.
        val (more, first) = runBlocking { viewModel.fetchMessages(Int.MAX_VALUE) }
        assertEquals(true, more)
        assertEquals((20 downTo 6).flatMap { listOf("r$it", "q$it") }, first.map { it.text })
        // Scrolling up loads from the oldest message shown, as the screen does.
        val (rest, older) = runBlocking { viewModel.fetchMessages(first.last().position) }
        assertEquals(false, rest)
        assertEquals((5 downTo 1).flatMap { listOf("r$it", "q$it") }, older.map { it.text })
    }
}
