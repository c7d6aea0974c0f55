/*
 * Holds the single Room database file group_building.db with the GroupCreate table. It is opened
 * on first use through a lazily built instance, and callers reach the DAO through the companion's
 * groupDao(). The builder allows main-thread queries and runs each query on the IO dispatcher.
 * When the schema version changes without a migration, it drops and recreates the tables.
 */
package com.dalvinor.dolly.database.cache.group.make

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.group.cache.GroupCreateDao
import app.group.cache.GroupRolesDetailConverter
import app.group.cache.ImageListConverter
import app.group.cache.OpeningGuestsConverter
import app.group.cache.RelationParamsConverter
import app.util.appContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * version is 1 shl 8, which is 256. Because the builder falls back to destructive migration,
 * changing this number without adding a migration deletes every stored row.
 */
@Database(
    entities = [GroupCreate::class],
    version = 1 shl 8
)
@TypeConverters(
    OpeningGuestsConverter::class,
    ImageListConverter::class,
    GroupRolesDetailConverter::class,
    RelationParamsConverter::class
)
abstract class GroupDatabase : RoomDatabase() {
    companion object {
        /**
         * lazy uses its default synchronized mode, so the builder runs only once even if several
         * threads call groupDao() at the same time.
         */
        private val instance: Lazy<GroupDatabase> = lazy(GroupDatabaseBuilder)

        fun groupDao(): GroupCreateDao {
            return instance.value.groupDao()
        }
    }

    abstract fun groupDao(): GroupCreateDao

    object GroupDatabaseBuilder : () -> GroupDatabase {
        override fun invoke(): GroupDatabase {
            // enableMultiInstanceInvalidation lets instances of this same file opened in other
            // processes of the app learn about table changes.
            return Room.databaseBuilder(appContext(), GroupDatabase::class.java, "group_building.db")
                .allowMainThreadQueries()
                // Each query runs in its own coroutine
                .setQueryExecutor { runnable ->
                    CoroutineScope(Dispatchers.IO).launch {
                        // Each runnable is launched in a fresh CoroutineScope with no parent job,
                        // so nothing cancels it or waits for it.
                        runnable.run()
                    }
                }
                .fallbackToDestructiveMigration()
                .enableMultiInstanceInvalidation()
                .build()
        }
    }
}
