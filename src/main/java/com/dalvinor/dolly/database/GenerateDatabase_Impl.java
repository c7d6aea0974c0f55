/*
 * Creates, opens and checks the single-table SQLite file for GenerateRole rows through Room.
 * createOpenHelper gives RoomOpenHelper a delegate that builds, drops and validates the schema at
 * version 2. When the file opens, the delegate stores the handle in mDatabase and starts
 * invalidation tracking before any registered callback runs. getDao creates one RoleDaoImpl on
 * first use and returns that instance afterwards, and clearAllTables empties the table off the
 * main thread, then compacts the file. The identity hash written in createAllTables has to match
 * the two given to RoomOpenHelper, or Room rejects an existing file on open.
 */
package com.dalvinor.dolly.database;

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

import app.database.GenerateRoleDao;
import app.database.RoleDaoImpl;

/**
 * Room's implementation of GenerateDatabase, written the way SceneDatabase_Impl is (no annotation processor):
 * Room.databaseBuilder finds it by name.
 */
public final class GenerateDatabase_Impl extends GenerateDatabase {
    /**
     * Written only through getDao; volatile so a thread that skips the lock still sees a fully
     * built DAO.
     */
    public volatile RoleDaoImpl _getDao;

    @Override // androidx.room.RoomDatabase
    @NonNull
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration databaseConfiguration) {
        // Version 2 drives the open path: a new file goes through createAllTables then onCreate,
        // while a file at version 1 needs a 1-to-2 migration, run between onPreMigrate and
        // onValidateSchema.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(2) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Every column is NOT NULL, so an insert that leaves one null fails; id alone is
                // the primary key, so a row reusing an id conflicts and the DAO's insert decides
                // the outcome.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `GenerateRole` (`id` INTEGER NOT NULL, `nick_name` TEXT NOT NULL, `avatar` TEXT NOT NULL, `gender` INTEGER NOT NULL, `nsfw` INTEGER NOT NULL, `public` INTEGER NOT NULL, `category` INTEGER NOT NULL, `introduction` TEXT NOT NULL, `search_tag` TEXT NOT NULL, `description` TEXT NOT NULL, `scenario` TEXT NOT NULL, `first_message` TEXT NOT NULL, `chat_example` TEXT NOT NULL, `card_list` TEXT NOT NULL, `scenario_list` TEXT NOT NULL, `create_id` INTEGER NOT NULL, `bot_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `statusReply` TEXT NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Must equal the identity hash passed to RoomOpenHelper below.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '25da066881b769733d3768f62db74d05')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs when Room falls back to a destructive migration; the rows are lost and
                // createAllTables builds the table again afterwards.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `GenerateRole`");
                if (GenerateDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = GenerateDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (GenerateDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = GenerateDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The handle and the tracker are set up before the callbacks below, so a callback
                // that queries or writes sees an open, tracked database.
                GenerateDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                GenerateDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (GenerateDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = GenerateDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes any FTS sync triggers before migrations run; the CREATE statement above
                // defines no FTS table, so a file built by it has none to remove.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // After a migration the live table must have exactly the columns of the CREATE
                // statement above (a migration that misses a column fails here).
                TableInfo readGeneraterole = TableInfo.read(supportSQLiteDatabase, "GenerateRole");
                // Only column names are compared, not types, nullability or keys: a table with an
                // added column `extra` fails, while one whose `gender` turned from INTEGER into
                // TEXT passes.
                if (!new HashSet<>(Arrays.asList("id", "nick_name", "avatar", "gender", "nsfw", "public", "category", "introduction", "search_tag", "description", "scenario", "first_message", "chat_example", "card_list", "scenario_list", "create_id", "bot_id", "status", "statusReply", "create_time")).equals(readGeneraterole.columns.keySet())) {
                    return new RoomOpenHelper.ValidationResult(false, "GenerateRole(com.dalvinor.dolly.database.GenerateRole).\n Found:\n" + readGeneraterole);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "25da066881b769733d3768f62db74d05", "25da066881b769733d3768f62db74d05")).build());
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views are mapped; writes to GenerateRole are what observers of
        // this database are told about.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "GenerateRole");
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // If the DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the delete back.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `GenerateRole`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even after a rollback; a full checkpoint moves the write-ahead log into the
            // main file, and the cursor is closed at once because only the side effect is wanted.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so compaction is skipped when a caller
            // still holds one around this call.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // com.dalvinor.dolly.database.GenerateDatabase
    public final GenerateRoleDao getDao() {
        RoleDaoImpl dao;
        if (this._getDao != null) {
            return this._getDao;
        }
        synchronized (this) {
            // Checked again under the lock so two threads racing past the first check still create
            // one DAO between them.
            if (this._getDao == null) {
                this._getDao = new RoleDaoImpl(this);
            }
            dao = this._getDao;
        }
        return dao;
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations: moving up from an older version needs a Migration or a destructive
        // fallback set on the builder, or opening that file fails.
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
        hashMap.put(GenerateRoleDao.class, Collections.emptyList());
        return hashMap;
    }
}
