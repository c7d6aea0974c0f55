/*
 * Room migration that adds a non-null scenario_list text column to GenerateRole, filling existing
 * rows with an empty string.
 */
package com.dalvinor.dolly.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class ScenarioListMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE GenerateRole ADD COLUMN scenario_list TEXT NOT NULL DEFAULT ''")
    }
}
