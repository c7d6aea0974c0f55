/*
 * Builds the Room database for ProfileDatabase on the application context, registering the 1-to-2
 * migration and a custom query executor.
 */
package com.dalvinor.dolly.database.cache.profile

import androidx.room.Room
import app.cache.CoroutineExecutor
import app.util.appContext

object ProfileDatabaseInitializer : () -> ProfileDatabase {
    override fun invoke(): ProfileDatabase {
        val builder = Room.databaseBuilder(
            appContext(),
            ProfileDatabase::class.java,
            ("dt" + "VJhG" + "Yl" + ".db")
        )
        builder.allowMainThreadQueries()
        builder.enableMultiInstanceInvalidation()
        // Room drops and recreates tables only for version paths with no registered migration, and
        // 1 to 2 is covered by Migration1To2.
        builder.fallbackToDestructiveMigration()
        builder.addMigrations(Migration1To2(1, 2))
        builder.setQueryExecutor(CoroutineExecutor())
        return builder.build()
    }
}
