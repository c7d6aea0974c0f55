/*
 * Opens and caches one Room database per customer id, holding the Scene and SceneShow tables, and
 * looks up a bot's scene number. Each getDatabase call reads the current customer id, so a caller
 * that keeps a returned instance stays on that customer's file; getScene goes through getDatabase
 * every time.
 */
package com.dalvinor.dolly.database.scene

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.chat.CustomerManager
import app.scene.SceneDao
import app.scene.ShowDao
import app.util.appContext
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import app.util.concatFour

@Database(
    entities = [SceneEntity::class, SceneShow::class],
    version = 100
)
abstract class SceneDatabase : RoomDatabase() {
    abstract fun sceneDao(): SceneDao
    abstract fun showDao(): ShowDao

    companion object {
        private val databases = ConcurrentHashMap<String, SceneDatabase>()
        private val databasePath = appContext().getDatabasePath("message").absolutePath

        // One database per customer, kept in a folder named after the customer id.
        fun getDatabase(): SceneDatabase {
            // With no customer, the id becomes the string "null", so those calls share one folder.
            val id = CustomerManager.getCustomer()?.id.toString()
            // The lock-free read comes first; the synchronized block checks the map again, so
            // threads racing on a new id build only one database.
            return databases[id] ?: synchronized(databases) { databases[id] ?: run {
                val folder = concatFour(databasePath, "/", id, "/")
                val dir = File(folder)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                // Queries may run on the main thread, and a schema version change with no
                // migration drops the stored data.
                val database = Room.databaseBuilder(
                    appContext(),
                    SceneDatabase::class.java,
                    folder + "Scene.db"
                )
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build()
                databases[id] = database
                database
            } }
        }

        fun getScene(botID: Int): Int {
            // A missing row gives scene 0.
            return getDatabase().sceneDao().get(botID)?.scene ?: 0
        }
    }
}
