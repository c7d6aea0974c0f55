/*
 * Declares the Room database for GenerateRole rows and exposes its DAO through a single lazily
 * built instance. Both the companion getDao() and DatabaseHolder.roleDao read the same Lazy, so
 * the database file is opened on the first DAO access and reused afterwards.
 */
package com.dalvinor.dolly.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.database.CardInfoListConverter
import app.database.GenerateRoleDao
import app.database.ScenarioCreateListConverter
import app.database.StringListConverter
import app.util.appContext
@Database(
    entities = [GenerateRole::class],
    version = 2
)
@TypeConverters(
    StringListConverter::class,
    CardInfoListConverter::class,
    ScenarioCreateListConverter::class
)
abstract class GenerateDatabase : RoomDatabase() {
    abstract fun getDao(): GenerateRoleDao

    companion object {
        /**
         * lazy in its default mode is synchronized, so concurrent first calls still build only one
         * instance.
         */
        private val INSTANCE: Lazy<GenerateDatabase> = lazy(DatabaseInitializer)

        fun getDao(): GenerateRoleDao = INSTANCE.value.getDao()
    }

    private object DatabaseInitializer : () -> GenerateDatabase {
        override fun invoke(): GenerateDatabase {
            val builder = Room.databaseBuilder(
                appContext(),
                GenerateDatabase::class.java,
                "generate_role.db"
            )
            builder.allowMainThreadQueries()
            builder.enableMultiInstanceInvalidation()
            // The registered 1-to-2 migration runs for that upgrade, and any other version change
            // without a migration path drops and recreates the tables, losing their data.
            builder.fallbackToDestructiveMigration()
                .addMigrations(ScenarioListMigration(1, 2))
            return builder.build()
        }
    }

    object DatabaseHolder {
        val roleDao: GenerateRoleDao
            get() = INSTANCE.value.getDao()
    }
}
