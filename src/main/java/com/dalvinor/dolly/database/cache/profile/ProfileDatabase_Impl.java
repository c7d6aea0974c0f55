/*
 * Backs the Room database that caches profiles in one Profile table, written by hand in place of
 * generated code. createOpenHelper builds a RoomOpenHelper delegate that owns table creation,
 * dropping, open handling and schema checks. When a connection opens, the delegate stores it in
 * the base class and starts invalidation tracking before the builder's callbacks run. profileDao
 * lazily creates a single DAO per database instance, and clearAllTables empties the table. The
 * last three overrides report that there are no auto-migrations, no migration specs and no
 * builder-supplied converters for the DAO.
 */
package com.dalvinor.dolly.database.cache.profile;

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

import app.cache.ProfileDao;
import app.cache.ProfileDaoImpl;

/**
 * Room's implementation of ProfileDatabase, written the way SceneDatabase_Impl is (no annotation processor):
 * Room.databaseBuilder finds it by name.
 */
public final class ProfileDatabase_Impl extends ProfileDatabase {
    /**
     * Holds the one DAO instance. It is volatile so the unlocked read in profileDao never sees a
     * partly built object.
     */
    public volatile ProfileDaoImpl _profileDao;

    @Override // androidx.room.RoomDatabase
    @NonNull
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration databaseConfiguration) {
        // The number given to the delegate is the schema version; RoomOpenHelper runs
        // createAllTables for a new file and the builder's migrations when the stored version
        // differs. The hash string passed twice at the end must match the value in
        // room_master_table, or opening fails.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(2) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // cache_id, a TEXT column, is the primary key and is separate from the integer id
                // column, so two rows may share an id as long as their cache_id differs. All
                // twenty-two columns are NOT NULL.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Profile` (`cache_id` TEXT NOT NULL, `avatar` TEXT NOT NULL, `id` INTEGER NOT NULL, `intimacy_value` INTEGER NOT NULL, `can_get_image` INTEGER NOT NULL, `scenario` TEXT NOT NULL, `name` TEXT NOT NULL, `card_num` INTEGER NOT NULL, `personality` TEXT NOT NULL, `point` INTEGER NOT NULL, `gender` INTEGER NOT NULL, `is_collect` INTEGER NOT NULL, `background_img` TEXT NOT NULL, `chat_mode` INTEGER NOT NULL, `chat_name` TEXT NOT NULL, `chat_gender` INTEGER NOT NULL, `chat_dec` TEXT NOT NULL, `user_name` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `tag_list` TEXT NOT NULL, `card_list` TEXT NOT NULL, `scenario_list` TEXT NOT NULL, PRIMARY KEY(`cache_id`))");
                // room_master_table lives in the same file and is created alongside Profile, so
                // the identity row can be written right after.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Must equal the identity hash passed to RoomOpenHelper below.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1c0762ee188e9356091c220a61b25c77')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Only Profile is dropped, and callbacks are then told through
                // onDestructiveMigration.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `Profile`");
                // The loop is skipped when no callback was registered, because mCallbacks is then
                // null.
                if (ProfileDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = ProfileDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // onCreate callbacks fire only after createAllTables has run on a brand-new file.
                if (ProfileDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = ProfileDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The order matters: mDatabase and the invalidation tracker are set before onOpen
                // callbacks, so a callback may already query through this database.
                ProfileDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                ProfileDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (ProfileDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = ProfileDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Room's utility removes any FTS sync triggers before migrations run.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // After a migration the live table must have exactly the columns of the CREATE
                // statement above (a migration that misses a column fails here).
                TableInfo readProfile = TableInfo.read(supportSQLiteDatabase, "Profile");
                // Validation compares only the set of column names with the twenty-two in the
                // CREATE statement. Types, nullability and the primary key are not checked, so a
                // column created as INTEGER instead of TEXT would still pass.
                if (!new HashSet<>(Arrays.asList("cache_id", "avatar", "id", "intimacy_value", "can_get_image", "scenario", "name", "card_num", "personality", "point", "gender", "is_collect", "background_img", "chat_mode", "chat_name", "chat_gender", "chat_dec", "user_name", "user_id", "tag_list", "card_list", "scenario_list")).equals(readProfile.columns.keySet())) {
                    // A failed result names the entity class and includes the TableInfo read from
                    // the file, and Room reports it as a failed migration.
                    return new RoomOpenHelper.ValidationResult(false, "Profile(com.dalvinor.dolly.database.cache.profile.CacheProfile).\n Found:\n" + readProfile);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "1c0762ee188e9356091c220a61b25c77", "1c0762ee188e9356091c220a61b25c77")).build());
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped, and only Profile is observed, so invalidation
        // fires only on writes to that table.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "Profile");
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Rejects main-thread calls, since both the DELETE and the VACUUM below block.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // The delete is committed only if setTransactionSuccessful is reached. Otherwise
            // endTransaction in the finally block rolls it back.
            writableDatabase.execSQL("DELETE FROM `Profile`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint folds the WAL into the database file first. VACUUM is then run only
            // outside a transaction, because SQLite refuses it inside one.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // com.dalvinor.dolly.database.cache.profile.ProfileDatabase
    public final ProfileDao profileDao() {
        ProfileDaoImpl dao;
        // The field is read once without the lock and then again inside it, so concurrent first
        // calls still share one ProfileDaoImpl.
        if (this._profileDao != null) {
            return this._profileDao;
        }
        synchronized (this) {
            if (this._profileDao == null) {
                this._profileDao = new ProfileDaoImpl(this);
            }
            dao = this._profileDao;
        }
        return dao;
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // There are no auto-migrations; a version change relies on migrations or fallback set on
        // the builder.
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
        hashMap.put(ProfileDao.class, Collections.emptyList());
        return hashMap;
    }
}
