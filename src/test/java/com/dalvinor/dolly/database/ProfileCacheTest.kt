package com.dalvinor.dolly.database

import com.dalvinor.dolly.AppTest
import app.viewmodel.DollyViewModel
import com.dalvinor.dolly.AppDriver
import com.dalvinor.dolly.database.cache.profile.CacheProfile
import com.dalvinor.dolly.database.cache.profile.ProfileManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J25: a character's cached profile is filled from the server and refreshed by a later answer. */
@RunWith(RobolectricTestRunner::class)
class ProfileCacheTest : AppTest() {
    @Test
    fun cachedProfileIsRefreshedFromTheServer() {
        AppDriver.start()
        val account = AppDriver.signIn("Cy")
        val scope = MainScope()
        var shown: CacheProfile? = null
        ProfileManager.observe(scope, 101) { shown = it }
        AppDriver.idleUntil("the profile") { shown?.name == "Luna" }
        assertEquals(0, shown!!.isCollect)
        assertEquals(2, shown!!.cards.size)

        // The server's answer changes (a favourite and intimacy gained elsewhere); the main screen's
        // list brings the new values into the cached profile, which its observers see.
        synchronized(AppDriver.server.state) {
            account.favourites.add(101)
            AppDriver.server.state.intimacy["b:${account.id}:101"] = 42
        }
        runBlocking { DollyViewModel().getRecommend() }
        AppDriver.idleUntil("the refreshed profile") { shown?.isCollect == 1 }
        assertEquals(42, shown!!.intimacyValue)
        assertEquals(2, shown!!.cards.size)
        scope.cancel()
    }
}
