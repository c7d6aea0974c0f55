/*
 * Upgrades the Profile table from schema version 1 to 2 by adding a non-null scenario_list text
 * column.
 */
package com.dalvinor.dolly.database.cache.profile

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1To2(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        //新增字段必须给个默认值
        db.execSQL("ALTER TABLE Profile ADD COLUMN scenario_list TEXT NOT NULL DEFAULT ''")
    }
}
