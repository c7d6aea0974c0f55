/*
 * Creates, opens and checks the SQLite file holding CacheMessage and ChatModel rows through Room
 * at schema version 11. createOpenHelper gives RoomOpenHelper a delegate that builds, drops and
 * validates both tables; on open it stores the handle in mDatabase and starts invalidation
 * tracking before registered callbacks run. cacheMessageDao and chatModelDao each create their DAO
 * on first use under the same lock and return that instance afterwards. clearAllTables empties
 * both tables in one transaction off the main thread, then checkpoints and compacts the file. The
 * identity hash written in createAllTables has to match the two given to RoomOpenHelper, or Room
 * rejects an existing file.
 */
package com.dalvinor.dolly.database.cache.chat;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.cache.dao.CacheMessageDao;
import app.cache.dao.CacheMessageDaoImpl;
import app.cache.dao.ChatModelDao;
import app.cache.dao.ChatModelDaoImpl;

/**
 * Room's implementation of ChatDatabase, written the way SceneDatabase_Impl is (no annotation processor):
 * Room.databaseBuilder finds it by name.
 */
public final class ChatDatabase_Impl extends ChatDatabase {
    /**
     * Both DAO fields are set only by their getters; volatile lets the unlocked first check see a
     * fully built DAO.
     */
    public volatile CacheMessageDaoImpl _cacheMessageDao;
    public volatile ChatModelDaoImpl _chatModelDao;

    @Override // androidx.room.RoomDatabase
    @NonNull
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration databaseConfiguration) {
        // A file at version 10 or lower needs migrations reaching 11, run between onPreMigrate and
        // onValidateSchema; a new file goes through createAllTables and onCreate instead.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(11) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The key is the TEXT primary_id, not the INTEGER id, so two rows may share an id
                // as long as their primary_id differs; every column is NOT NULL.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `CacheMessage` (`primary_id` TEXT NOT NULL, `id` INTEGER NOT NULL, `card_id` INTEGER NOT NULL, `bot_id` INTEGER NOT NULL, `question` TEXT NOT NULL, `reply` TEXT NOT NULL, `type` INTEGER NOT NULL, `unlock` INTEGER NOT NULL, `point` INTEGER NOT NULL, `intimacy_value` INTEGER NOT NULL, `surplus` INTEGER NOT NULL, `role_id` INTEGER NOT NULL, `role_group_id` INTEGER NOT NULL, `scenario_id` INTEGER NOT NULL, PRIMARY KEY(`primary_id`))");
                // One row per bot_id, held here as TEXT, with its mode as an INTEGER.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ChatModel` (`bot_id` TEXT NOT NULL, `mode` INTEGER NOT NULL, PRIMARY KEY(`bot_id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Must equal the identity hash passed to RoomOpenHelper below.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b2132aab79fe17c34117e54c9dab469a')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // On a destructive fallback both tables go, so cached messages and modes are lost
                // before createAllTables rebuilds them.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `CacheMessage`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ChatModel`");
                if (ChatDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = ChatDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (ChatDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = ChatDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                ChatDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                // Done before the callbacks so any callback that touches the tables works on a
                // tracked, open database.
                ChatDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (ChatDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = ChatDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes FTS sync triggers before migrations; neither table here is an FTS table.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // After a migration the live table must have exactly the columns of the CREATE
                // statement above (a migration that misses a column fails here).
                TableInfo readCachemessage = TableInfo.read(supportSQLiteDatabase, "CacheMessage");
                // Only names are compared: a CacheMessage table lacking scenario_id fails, while
                // one whose point column changed type passes.
                if (!new HashSet<>(Arrays.asList("primary_id", "id", "card_id", "bot_id", "question", "reply", "type", "unlock", "point", "intimacy_value", "surplus", "role_id", "role_group_id", "scenario_id")).equals(readCachemessage.columns.keySet())) {
                    return new RoomOpenHelper.ValidationResult(false, "CacheMessage(com.dalvinor.dolly.database.cache.chat.CacheMessage).\n Found:\n" + readCachemessage);
                }
                // ChatModel is read only when CacheMessage passed, so a failing result names just
                // the first table that failed.
                TableInfo readChatmodel = TableInfo.read(supportSQLiteDatabase, "ChatModel");
                if (!new HashSet<>(Arrays.asList("bot_id", "mode")).equals(readChatmodel.columns.keySet())) {
                    return new RoomOpenHelper.ValidationResult(false, "ChatModel(com.dalvinor.dolly.database.cache.chat.ChatModel).\n Found:\n" + readChatmodel);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b2132aab79fe17c34117e54c9dab469a", "b2132aab79fe17c34117e54c9dab469a")).build());
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public final InvalidationTracker createInvalidationTracker() {
        // Both tables are observed; a write to either one tells the observers registered on that
        // table.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "CacheMessage", "ChatModel");
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Both deletes share one transaction: if the second throws, setTransactionSuccessful
            // is skipped and the first is rolled back too.
            writableDatabase.execSQL("DELETE FROM `CacheMessage`");
            writableDatabase.execSQL("DELETE FROM `ChatModel`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even after a rollback; a full checkpoint moves the write-ahead log into the
            // main file, and the cursor is closed because only its side effect counts.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction, so it is skipped while a caller's own transaction
            // still wraps this call.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // com.dalvinor.dolly.database.cache.chat.ChatDatabase
    public final CacheMessageDao cacheMessageDao() {
        CacheMessageDaoImpl dao;
        if (this._cacheMessageDao != null) {
            return this._cacheMessageDao;
        }
        // Both getters lock on this, so creating one DAO briefly blocks the other getter's slow
        // path.
        synchronized (this) {
            // Checked again under the lock so racing threads end up with a single
            // CacheMessageDaoImpl.
            if (this._cacheMessageDao == null) {
                this._cacheMessageDao = new CacheMessageDaoImpl(this);
            }
            dao = this._cacheMessageDao;
        }
        return dao;
    }

    @Override // com.dalvinor.dolly.database.cache.chat.ChatDatabase
    public final ChatModelDao chatModelDao() {
        ChatModelDaoImpl dao;
        if (this._chatModelDao != null) {
            return this._chatModelDao;
        }
        synchronized (this) {
            // Same double check as cacheMessageDao, giving one ChatModelDaoImpl.
            if (this._chatModelDao == null) {
                this._chatModelDao = new ChatModelDaoImpl(this);
            }
            dao = this._chatModelDao;
        }
        return dao;
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations: each step up to 11 needs a Migration or a destructive fallback on
        // the builder, or opening an older file fails.
        return new ArrayList<>();
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // The DAOs build their own converters; none is provided through the builder.
        hashMap.put(CacheMessageDao.class, Collections.emptyList());
        hashMap.put(ChatModelDao.class, Collections.emptyList());
        return hashMap;
    }
}
