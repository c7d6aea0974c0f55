/*
 * Backs a Room database of two tables keyed by bot_id: Scene holds an integer scene value and
 * SceneShow holds an integer is_show flag. Room calls createOpenHelper when the database is first
 * opened, and the delegate inside it creates, drops, validates and announces the schema. onOpen
 * hands the live connection to the invalidation tracker, which watches both tables. The DAO
 * accessors lazily build one DAO of each kind around this database, and clearAllTables empties
 * both tables in one transaction before checkpointing and compacting the file.
 */
package com.dalvinor.dolly.database.scene;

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
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.scene.SceneDao;
import app.scene.SceneDaoImpl;
import app.scene.ShowDao;
import app.scene.ShowDaoImpl;

public final class SceneDatabase_Impl extends SceneDatabase {
    /**
     * Cached DAO instances stay null until first requested. They are volatile so that the unlocked
     * null check in the accessors sees a fully built object.
     */
    public volatile SceneDaoImpl _sceneDao;
    public volatile ShowDaoImpl _sceneShowDao;

    @Override // androidx.room.RoomDatabase
    @NonNull
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration databaseConfiguration) {
        // Wraps the schema delegate in a RoomOpenHelper, which on open compares the stored
        // identity hash with the two hashes passed at the end and then creates, migrates or
        // validates as needed. The 100 is the schema version given to the delegate.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(100) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Each table has bot_id as its only primary key, so each bot has at most one row
                // per table.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Scene` (`bot_id` INTEGER NOT NULL, `scene` INTEGER NOT NULL, PRIMARY KEY(`bot_id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `SceneShow` (`bot_id` INTEGER NOT NULL, `is_show` INTEGER NOT NULL, PRIMARY KEY(`bot_id`))");
                // INSERT OR REPLACE with a fixed id keeps a single row, so recreating the tables
                // overwrites the stored hash instead of adding another row.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7d768d3f2a017791691d5f59d5cbcf8b')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Only the two entity tables are dropped. Each registered callback is then told
                // that a destructive migration happened, and a null callback list skips the
                // notification.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `Scene`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `SceneShow`");
                if (SceneDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = SceneDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (SceneDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = SceneDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The connection is stored and the tracker initialised before the callbacks run,
                // so a callback's onOpen can already query and have its changes tracked.
                SceneDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                SceneDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (SceneDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = SceneDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes FTS sync triggers before migrating, although none of the tables created
                // above is an FTS table.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Builds the expected shape of each table and compares it with what TableInfo.read
                // finds in the file. Scene is checked first, so a SceneShow mismatch is reported
                // only when Scene matches. Every column is a NOT NULL INTEGER with no default.
                // bot_id sits at primary-key position 1, and the other column sits at 0, meaning
                // it is outside the key.
                HashMap hashMap = new HashMap(2);
                hashMap.put("bot_id", new TableInfo.Column("bot_id", "INTEGER", true, 1, null, 1));
                hashMap.put("scene", new TableInfo.Column("scene", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo = new TableInfo("Scene", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "Scene");
                if (!tableInfo.equals(read)) {
                    // The failure text names the table and entity class and prints the expected
                    // shape against the found one.
                    return new RoomOpenHelper.ValidationResult(false, "Scene(com.dalvinor.dolly.database.scene.SceneEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                HashMap hashMap2 = new HashMap(2);
                hashMap2.put("bot_id", new TableInfo.Column("bot_id", "INTEGER", true, 1, null, 1));
                hashMap2.put("is_show", new TableInfo.Column("is_show", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo2 = new TableInfo("SceneShow", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "SceneShow");
                if (!tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, "SceneShow(com.dalvinor.dolly.database.scene.SceneShow).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "7d768d3f2a017791691d5f59d5cbcf8b", "0c87fcc0ee5113026d63531bf0df5824")).build());
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public final InvalidationTracker createInvalidationTracker() {
        // Registers Scene and SceneShow with no shadow tables or views, so observers are notified
        // when either table changes.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "Scene", "SceneShow");
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Refuses to run on the main thread, because the deletes, checkpoint and vacuum all run
        // synchronously.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `Scene`");
            writableDatabase.execSQL("DELETE FROM `SceneShow`");
            super.setTransactionSuccessful();
        } finally {
            // Ending the transaction in finally rolls back the deletes if either one failed. The
            // checkpoint then copies the WAL into the main file. SQLite refuses VACUUM inside a
            // transaction, so it runs only when no outer transaction is still open.
            super.endTransaction();
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // com.dalvinor.dolly.database.scene.SceneDatabase
    public final SceneDao sceneDao() {
        SceneDaoImpl sceneDaoImpl;
        // Uses double-checked locking: the fast path returns the cached DAO without locking, and
        // the second check inside the lock stops two threads from each creating one.
        if (this._sceneDao != null) {
            return this._sceneDao;
        }
        synchronized (this) {
            if (this._sceneDao == null) {
                this._sceneDao = new SceneDaoImpl(this);
            }
            sceneDaoImpl = this._sceneDao;
        }
        return sceneDaoImpl;
    }

    @Override // com.dalvinor.dolly.database.scene.SceneDatabase
    public final ShowDao showDao() {
        ShowDaoImpl showDaoImpl;
        // Uses the same lazy creation as sceneDao and locks the same monitor (this), so the
        // database holds one ShowDaoImpl.
        if (this._sceneShowDao != null) {
            return this._sceneShowDao;
        }
        synchronized (this) {
            if (this._sceneShowDao == null) {
                this._sceneShowDao = new ShowDaoImpl(this);
            }
            showDaoImpl = this._sceneShowDao;
        }
        return showDaoImpl;
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // There are no auto migrations, so every call returns a new empty list and the spec map is
        // ignored.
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
        // Maps each DAO to an empty converter list, which tells Room that neither DAO needs a type
        // converter.
        HashMap hashMap = new HashMap();
        hashMap.put(SceneDao.class, Collections.emptyList());
        hashMap.put(ShowDao.class, Collections.emptyList());
        return hashMap;
    }
}
