/*
 * Backs the Room database that holds the group_build table, written by hand in place of generated
 * code. createOpenHelper builds a RoomOpenHelper delegate that creates, drops, opens and validates
 * the schema. On open the delegate stores the connection in the base class's mDatabase and starts
 * invalidation tracking before any registered callback runs. groupDao hands out one DAO per
 * database instance, and clearAllTables empties the single table. The remaining overrides declare
 * that there are no auto-migrations and that the DAO gets no type converters from the builder.
 */
package com.dalvinor.dolly.database.cache.group.make;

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

import app.group.cache.GroupCreateDao;
import app.group.cache.GroupCreateDaoImpl;

/**
 * Room's implementation of GroupDatabase, written the way SceneDatabase_Impl is (no annotation processor):
 * Room.databaseBuilder finds it by name.
 */
public final class GroupDatabase_Impl extends GroupDatabase {
    /**
     * Created lazily in groupDao. It is volatile so that a thread seeing it non-null in the
     * unlocked check also sees a fully constructed object.
     */
    public volatile GroupCreateDaoImpl _groupDao;

    @Override // androidx.room.RoomDatabase
    @NonNull
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration databaseConfiguration) {
        // The delegate's constructor argument is the schema version, which RoomOpenHelper compares
        // with the version stored in the file to choose between createAllTables, migrations or a
        // plain open. The same hash string is passed twice at the end, as identity hash and legacy
        // hash, and is checked against room_master_table on open.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(256) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Every column is NOT NULL, so each insert must supply all fourteen values.
                // role_group_id alone is the primary key, so a second row with the same id
                // collides, and the DAO's conflict strategy decides what happens then.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `group_build` (`role_group_id` INTEGER NOT NULL, `group_name` TEXT NOT NULL, `describe` TEXT NOT NULL, `background` TEXT NOT NULL, `relationship` TEXT NOT NULL, `category` INTEGER NOT NULL, `group_avatar` TEXT NOT NULL, `is_public` INTEGER NOT NULL, `nsfw` INTEGER NOT NULL, `create_type` INTEGER NOT NULL, `opening_guests` TEXT NOT NULL, `image_list` TEXT NOT NULL, `roles_detail` TEXT NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`role_group_id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Must equal the identity hash passed to RoomOpenHelper below.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9c55cd3078f2446904a7e55395f252cf')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Only group_build is dropped here. Callbacks hear onDestructiveMigration after
                // the drop.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `group_build`");
                // mCallbacks is null when the builder registered no callback, which is why each
                // notify loop checks it first.
                if (GroupDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = GroupDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (GroupDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = GroupDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The connection is stored and the tracker started before the callbacks run, so
                // anything a callback does through this database finds both ready.
                GroupDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                GroupDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (GroupDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = GroupDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // After a migration the live table must have exactly the columns of the CREATE
                // statement above (a migration that misses a column fails here).
                TableInfo readGroupbuild = TableInfo.read(supportSQLiteDatabase, "group_build");
                // Only column names are compared. A column whose type or nullability changed still
                // passes, while an extra or missing name makes the sets unequal.
                if (!new HashSet<>(Arrays.asList("role_group_id", "group_name", "describe", "background", "relationship", "category", "group_avatar", "is_public", "nsfw", "create_type", "opening_guests", "image_list", "roles_detail", "create_time")).equals(readGroupbuild.columns.keySet())) {
                    return new RoomOpenHelper.ValidationResult(false, "group_build(com.dalvinor.dolly.database.cache.group.make.GroupCreate).\n Found:\n" + readGroupbuild);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "9c55cd3078f2446904a7e55395f252cf", "9c55cd3078f2446904a7e55395f252cf")).build());
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public final InvalidationTracker createInvalidationTracker() {
        // The shadow-table and view maps are empty and group_build is the only observed table, so
        // observers react only to writes on it.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "group_build");
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // This throws on the main thread because the DELETE and VACUUM below block.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // The DELETE runs inside the base class's transaction. The finally block always ends
            // that transaction, which rolls it back if the DELETE threw.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `group_build`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint moves the deletion into the main file before VACUUM rebuilds
            // it. VACUUM cannot run inside a transaction, so it is skipped when a caller's
            // transaction is still open.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // com.dalvinor.dolly.database.cache.group.make.GroupDatabase
    public final GroupCreateDao groupDao() {
        GroupCreateDaoImpl dao;
        // This is the fast path once the DAO exists. The second check under the lock makes sure
        // that two racing threads still create only one GroupCreateDaoImpl.
        if (this._groupDao != null) {
            return this._groupDao;
        }
        synchronized (this) {
            if (this._groupDao == null) {
                this._groupDao = new GroupCreateDaoImpl(this);
            }
            dao = this._groupDao;
        }
        return dao;
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // With no auto-migrations, a version change needs migrations added on the builder or a
        // destructive fallback.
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
        hashMap.put(GroupCreateDao.class, Collections.emptyList());
        return hashMap;
    }
}
