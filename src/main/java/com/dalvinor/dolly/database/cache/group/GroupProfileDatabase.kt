/*
 * Room database for the group profile cache, built on first access to instance; DaoProvider.dao
 * reads instance.value each time and gets the same database.
 */
package com.dalvinor.dolly.database.cache.group

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.cache.GroupRolesConverters
import app.cache.RoleCardConverters
import app.group.db.GroupProfileDao
import app.group.db.ScopedExecutor
import app.util.appContext
@Database(
    entities = [GroupProfile::class],
    version = 23,
)
/**
 * These converters are needed to store the List properties of GroupProfile.
 */
@TypeConverters(
    RoleCardConverters::class,
    GroupRolesConverters::class,
)
abstract class GroupProfileDatabase : RoomDatabase() {

    internal object DaoProvider {
        internal val dao: GroupProfileDao
            get() = GroupProfileDatabase.instance.value.groupDao()
    }

    abstract fun groupDao(): GroupProfileDao

    private object DatabaseFactory : () -> GroupProfileDatabase {
        override fun invoke(): GroupProfileDatabase = Room.databaseBuilder(
            appContext(),
            GroupProfileDatabase::class.java,
            "group.database.db"
        ).run {
            allowMainThreadQueries()
            enableMultiInstanceInvalidation()
            // When the version changes and no migration exists, the table is dropped and
            // recreated, so stored profiles are discarded.
            fallbackToDestructiveMigration()
            setQueryExecutor(ScopedExecutor(0))
            build()
        }
    }

    companion object {
        /**
         * In its default synchronized mode, lazy builds the database only once, even if several
         * threads reach it first.
         */
        internal val instance: Lazy<GroupProfileDatabase> = lazy(DatabaseFactory)
    }
}
