/*
 * Creates, opens and checks the SQLite file holding group_profile rows through Room at schema
 * version 23. createOpenHelper gives RoomOpenHelper a delegate that builds, drops and validates
 * the table; on open it stores the handle in mDatabase and starts invalidation tracking before
 * registered callbacks run. groupDao creates one GroupProfileRoomDao on first use and returns it
 * afterwards, typed as GroupProfileDao. clearAllTables empties the table off the main thread, then
 * checkpoints and compacts the file. The identity hash written in createAllTables has to match the
 * two given to RoomOpenHelper, or Room rejects an existing file.
 */
package com.dalvinor.dolly.database.cache.group;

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

import app.group.db.GroupProfileDao;
import app.group.db.GroupProfileRoomDao;

/**
 * Room's implementation of GroupProfileDatabase, written the way SceneDatabase_Impl is (no annotation processor):
 * Room.databaseBuilder finds it by name.
 */
public final class GroupProfileDatabase_Impl extends GroupProfileDatabase {
    /**
     * Set only by groupDao; volatile so the unlocked first check there sees a fully built DAO.
     */
    public volatile GroupProfileRoomDao _groupDao;

    @Override // androidx.room.RoomDatabase
    @NonNull
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration databaseConfiguration) {
        // Version 23: a file at a lower version needs a chain of migrations reaching 23, for
        // example 22 to 23 alone for a file at 22, or Room cannot open it without a destructive
        // fallback.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(23) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The key is the TEXT cache_id, separate from the INTEGER id, so one id can appear
                // in several rows under different cache_ids; all 29 columns are NOT NULL.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `group_profile` (`cache_id` TEXT NOT NULL, `avatar` TEXT NOT NULL, `group_name` TEXT NOT NULL, `group_avatar` TEXT NOT NULL, `describe` TEXT NOT NULL, `cover_image` TEXT NOT NULL, `create_type` INTEGER NOT NULL, `id` INTEGER NOT NULL, `intimacy_value` INTEGER NOT NULL, `can_get_image` INTEGER NOT NULL, `scenario` TEXT NOT NULL, `name` TEXT NOT NULL, `card_num` INTEGER NOT NULL, `personality` TEXT NOT NULL, `point` INTEGER NOT NULL, `gender` INTEGER NOT NULL, `is_collect` INTEGER NOT NULL, `background` TEXT NOT NULL, `background_img` TEXT NOT NULL, `chat_name` TEXT NOT NULL, `is_public` INTEGER NOT NULL, `chat_gender` INTEGER NOT NULL, `chat_dec` TEXT NOT NULL, `category` INTEGER NOT NULL, `creator_id` INTEGER NOT NULL, `creator_name` TEXT NOT NULL, `tag_list` TEXT NOT NULL, `roles_detail` TEXT NOT NULL, `card_list` TEXT NOT NULL, PRIMARY KEY(`cache_id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Must equal the identity hash passed to RoomOpenHelper below.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '339fb59d72799aa60cd1b223e89d71e4')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // A destructive fallback drops the cached profiles; createAllTables then builds an
                // empty table.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `group_profile`");
                if (GroupProfileDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = GroupProfileDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (GroupProfileDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = GroupProfileDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Set before the callbacks so a callback that queries group_profile works on an
                // open, tracked database.
                GroupProfileDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                GroupProfileDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (GroupProfileDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = GroupProfileDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes FTS sync triggers before migrations; group_profile is not an FTS table.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // After a migration the live table must have exactly the columns of the CREATE
                // statement above (a migration that misses a column fails here).
                TableInfo readGroupprofile = TableInfo.read(supportSQLiteDatabase, "group_profile");
                // The 29 names must match exactly as a set: a table with describe missing, or with
                // one extra column, fails; column order and types are not compared.
                if (!new HashSet<>(Arrays.asList("cache_id", "avatar", "group_name", "group_avatar", "describe", "cover_image", "create_type", "id", "intimacy_value", "can_get_image", "scenario", "name", "card_num", "personality", "point", "gender", "is_collect", "background", "background_img", "chat_name", "is_public", "chat_gender", "chat_dec", "category", "creator_id", "creator_name", "tag_list", "roles_detail", "card_list")).equals(readGroupprofile.columns.keySet())) {
                    // Room turns this false result into an exception, so the file is not opened
                    // with a mismatched table.
                    return new RoomOpenHelper.ValidationResult(false, "group_profile(com.dalvinor.dolly.database.cache.group.GroupProfile).\n Found:\n" + readGroupprofile);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "339fb59d72799aa60cd1b223e89d71e4", "339fb59d72799aa60cd1b223e89d71e4")).build());
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public final InvalidationTracker createInvalidationTracker() {
        // The table is named group_profile, not after the entity class, and that name is what
        // observers are keyed on.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "group_profile");
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // delete back.
            writableDatabase.execSQL("DELETE FROM `group_profile`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after a commit or a rollback alike; a full checkpoint moves the write-ahead log
            // into the main file, and the cursor is closed at once.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while a caller's
            // transaction still wraps this call.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // com.dalvinor.dolly.database.cache.group.GroupProfileDatabase
    public final GroupProfileDao groupDao() {
        GroupProfileRoomDao dao;
        // Fast path: no lock once the DAO exists.
        if (this._groupDao != null) {
            return this._groupDao;
        }
        synchronized (this) {
            // Checked again under the lock so threads racing past the first check share one
            // GroupProfileRoomDao.
            if (this._groupDao == null) {
                this._groupDao = new GroupProfileRoomDao(this);
            }
            dao = this._groupDao;
        }
        return dao;
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations, so each step to 23 comes from builder migrations or a destructive
        // fallback.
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
        hashMap.put(GroupProfileDao.class, Collections.emptyList());
        return hashMap;
    }
}
