/*
 * Declares the Room database holding CacheProfile rows at schema version 2 and exposes one
 * process-wide DAO through a lazily built instance.
 */
package com.dalvinor.dolly.database.cache.profile

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.cache.ProfileDao
import app.cache.RoleCardConverters

@Database(entities = [CacheProfile::class], version = 2)
@TypeConverters(RoleCardConverters::class, RoleCardConverters::class)
abstract class ProfileDatabase : RoomDatabase() {

    abstract fun profileDao(): ProfileDao

    companion object {
        /**
         * Built by ProfileDatabaseInitializer on the first profileDao access. Kotlin's default
         * synchronized lazy builds it only once.
         */
        private val instance: Lazy<ProfileDatabase> = lazy(ProfileDatabaseInitializer)
        val profileDao: ProfileDao
            get() = instance.value.profileDao()
    }

}
