/*
 * Saves a group draft through GroupDatabase's DAO, reads it back by id, finds it on the first page
 * of the DAO's paging source, then deletes it and checks that it is gone. All steps run in one
 * runBlocking coroutine, so each suspend call finishes before the next starts. setUp sets
 * AppContext.application before the body touches GroupDatabase.
 */
package com.dalvinor.dolly.database.cache.group.make

import com.dalvinor.dolly.AppTest
import android.app.Application
import androidx.paging.PagingSource
import app.util.AppContext
import com.dalvinor.dolly.model.GroupRolesDetail
import com.dalvinor.dolly.model.Image
import com.dalvinor.dolly.model.OpeningGuests
import com.dalvinor.dolly.model.RelationParams
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J33: a group draft is saved, listed among the drafts, resumed and deleted, as the group wizard does it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupDraftTest : AppTest() {
    @Before
    fun setUp() {
        AppContext.application = RuntimeEnvironment.getApplication()
    }

    @Test
    fun groupDraftIsSavedListedResumedAndDeleted() = runBlocking {
        val draft = GroupCreate(
            groupId = 9001, groupName = "Night shift", describe = "A diner", background = "Late night",
            relationship = listOf(RelationParams(1, 2, "Ann", "Bo", "friends", "female", "male")),
            openingGuests = listOf(OpeningGuests(1, "Hi all")),
            imageList = listOf(Image(5, 100, 200, "https://img/5.png")),
            rolesDetail = listOf(GroupRolesDetail(avatar = "a.png", name = "Ann", id = 1))
        )
        GroupDatabase.groupDao().insertGroup(draft)

        // assertEquals compares with equals, so this passes only if every field, the nested lists
        // included, comes back equal to what was written.
        assertEquals(draft, GroupDatabase.groupDao().getGroup(9001))
        // A Refresh with a null key loads from offset 0, up to 20 rows. The cast fails if load
        // returns an Error or Invalid result instead of a Page.
        val page = GroupDatabase.groupDao().pagingGroups()
            .load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page
        // single fails if 9001 appears on the page zero times or more than once.
        assertEquals("Night shift", page.data.single { it.groupId == 9001 }.groupName)

        GroupDatabase.groupDao().deleteGroup(groupId = 9001)
        assertNull(GroupDatabase.groupDao().getGroup(9001))
    }
}
