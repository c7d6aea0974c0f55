/*
 * Checks that a version-1 SQLite file opened through Room with the 1-to-2 migration gains a
 * scenario_list column in the GenerateRole and Profile tables and keeps its existing row. Each
 * test first writes the file directly with the platform SQLiteDatabase API, then builds a Room
 * database on the same file name with the migration added. It then reads the row back twice:
 * through the DAO, where scenario_list maps to an empty list, and through a raw query, where the
 * stored value is an empty string. setUp must run first so that context points at the Robolectric
 * application.
 */
package com.dalvinor.dolly.database

import com.dalvinor.dolly.AppTest
import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import app.util.AppContext
import com.dalvinor.dolly.database.cache.profile.Migration1To2
import com.dalvinor.dolly.database.cache.profile.ProfileDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The two migrations add scenario_list to a version-1 file and keep its rows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MigrationTest : AppTest() {
    private lateinit var context: Context

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        AppContext.application = RuntimeEnvironment.getApplication()
    }

    /** Writes a version-1 file: the table without scenario_list, and one row. */
    private fun versionOneFile(name: String, create: String, insert: String) {
        // Room.databaseBuilder resolves a bare name through getDatabasePath, so this is the file
        // the builder opens later. The parent folder may not exist yet in a fresh sandbox, hence
        // mkdirs.
        val file = context.getDatabasePath(name)
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL(create)
            execSQL(insert)
            // Sets SQLite's user_version. A file at version 0 is treated as new, so onCreate would
            // run instead of the 1-to-2 migration and would clash with the table already there.
            version = 1
            // Closed so that Room opens the file fresh, with the version just written.
            close()
        }
    }

    @Test
    fun generateRoleGainsScenarioList() = runBlocking {
        // The columns are the entity's minus scenario_list, and the INSERT gives values in that
        // same order. So id is 5 and nick_name is 'Old draft'.
        versionOneFile(
            "generate_role_v1.db",
            "CREATE TABLE `GenerateRole` (`id` INTEGER NOT NULL, `nick_name` TEXT NOT NULL, `avatar` TEXT NOT NULL, `gender` INTEGER NOT NULL, `nsfw` INTEGER NOT NULL, `public` INTEGER NOT NULL, `category` INTEGER NOT NULL, `introduction` TEXT NOT NULL, `search_tag` TEXT NOT NULL, `description` TEXT NOT NULL, `scenario` TEXT NOT NULL, `first_message` TEXT NOT NULL, `chat_example` TEXT NOT NULL, `card_list` TEXT NOT NULL, `create_id` INTEGER NOT NULL, `bot_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `statusReply` TEXT NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "INSERT INTO GenerateRole VALUES (5, 'Old draft', '', 2, 1, 1, 2, '', '[]', '', '', '', '', '[]', -1, -1, 0, '', 1)"
        )
        // Building does not open the file; the migration runs on the first query, at getById
        // below.
        val database = Room.databaseBuilder(context, GenerateDatabase::class.java, "generate_role_v1.db")
            .addMigrations(ScenarioListMigration(1, 2)).build()

        val role = database.getDao().getById(5)!!
        assertEquals("Old draft", role.nickName)
        // The migrated row holds an empty string in scenario_list, as the raw query below shows,
        // and the entity reads that as an empty list.
        assertEquals(emptyList<Any>(), role.scenarioList)
        database.openHelper.readableDatabase.query("SELECT scenario_list FROM GenerateRole").use {
            it.moveToFirst()
            assertEquals("", it.getString(0))
        }
        database.close()
    }

    @Test
    fun profileGainsScenarioList() = runBlocking {
        versionOneFile(
            "profile_v1.db",
            "CREATE TABLE `Profile` (`cache_id` TEXT NOT NULL, `avatar` TEXT NOT NULL, `id` INTEGER NOT NULL, `intimacy_value` INTEGER NOT NULL, `can_get_image` INTEGER NOT NULL, `scenario` TEXT NOT NULL, `name` TEXT NOT NULL, `card_num` INTEGER NOT NULL, `personality` TEXT NOT NULL, `point` INTEGER NOT NULL, `gender` INTEGER NOT NULL, `is_collect` INTEGER NOT NULL, `background_img` TEXT NOT NULL, `chat_mode` INTEGER NOT NULL, `chat_name` TEXT NOT NULL, `chat_gender` INTEGER NOT NULL, `chat_dec` TEXT NOT NULL, `user_name` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `tag_list` TEXT NOT NULL, `card_list` TEXT NOT NULL, PRIMARY KEY(`cache_id`))",
            "INSERT INTO Profile VALUES ('1:relation:8', '', 8, 0, 0, '', 'Kai', 0, '', 0, 1, 0, '', 0, '', 1, '', '', 0, '', '[]')"
        )
        val database = Room.databaseBuilder(context, ProfileDatabase::class.java, "profile_v1.db")
            .addMigrations(Migration1To2(1, 2)).build()

        // The primary key here is the text cache_id, so the lookup passes the same string the
        // INSERT wrote.
        val profile = database.profileDao().findProfileByCacheId("1:relation:8")!!
        assertEquals("Kai", profile.name)
        assertEquals(emptyList<Any>(), profile.scenarioList)
        database.openHelper.readableDatabase.query("SELECT scenario_list FROM Profile").use {
            it.moveToFirst()
            assertEquals("", it.getString(0))
        }
        database.close()
    }
}
