/*
 * Opens a Room database with the CacheMessage and ChatModel tables, one file per current customer,
 * and hands out the DAOs for them. getDatabase looks up the customer on every call and reuses an
 * open database from a per-path map. Switching customers therefore switches files, while earlier
 * databases stay open in the map.
 */
package com.dalvinor.dolly.database.cache.chat

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.cache.dao.CacheMessageDao
import app.cache.dao.ChatModelDao
import app.chat.CustomerManager
import app.util.AppContext
import java.io.File
import java.util.concurrent.ConcurrentHashMap

@Database(entities = [CacheMessage::class, ChatModel::class], version = 11)
abstract class ChatDatabase : RoomDatabase() {
    abstract fun cacheMessageDao(): CacheMessageDao
    abstract fun chatModelDao(): ChatModelDao

    companion object Factory {
        /**
         * Read once when the companion is first loaded, and used as a parent folder rather than as
         * a database file.
         */
        private val databasePath =
            AppContext.get().getDatabasePath("message").absolutePath
        private val instances = ConcurrentHashMap<String, ChatDatabase>()

        // One database per customer id, kept in its own folder.
        fun getDatabase(): ChatDatabase {
            val customer = CustomerManager.getCustomer()
            // With no customer, the folder name is the text null. Example: id 42 gives
            // databasePath/42/ChatCache.db.
            val path = customer?.id.toString()
            var database = instances[path]
            // The map is checked again under the lock, so two threads that miss at the same moment
            // open only one database.
            if (database == null) synchronized(this) {
                instances[path]?.let { return it }
                var openDatabasePath = databasePath
                openDatabasePath = "$openDatabasePath/$path/"
                val file = File(openDatabasePath)
                if (!file.exists()) {
                    file.mkdirs()
                }
                openDatabasePath += "ChatCache.db"
                // Queries may run on the main thread. A version mismatch drops and recreates the
                // tables, so cached rows are lost rather than migrated.
                database = Room.databaseBuilder(
                    AppContext.get(),
                    ChatDatabase::class.java,
                    openDatabasePath
                )
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build()
                instances[path] = database
            }
            return database!!
        }
    }
}
