/*
 * Row of the Scene table and its JSON form, mapping a bot id (the primary key) to a scene number;
 * keys missing from JSON default to 0.
 */
package com.dalvinor.dolly.database.scene

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Entity(tableName = "Scene")
@JsonClass(generateAdapter = true)
data class SceneEntity(
    @PrimaryKey(autoGenerate = false)
    @Json(name = "bot_id")
    @ColumnInfo(name = "bot_id")
    val botId: Int = 0,
    @Json(name = "scene")
    @ColumnInfo(name = "scene")
    val scene: Int = 0,
)
