/*
 * Row of the SceneShow table and its JSON form, giving each bot id (the primary key) an is_show
 * flag; missing JSON keys give 0 and false.
 */
package com.dalvinor.dolly.database.scene

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Entity(tableName = "SceneShow")
@JsonClass(generateAdapter = true)
data class SceneShow(
    @PrimaryKey(autoGenerate = false)
    @Json(name = "bot_id")
    @ColumnInfo(name = "bot_id")
    val botId: Int = 0,
    @Json(name = "is_show")
    @ColumnInfo(name = "is_show")
    val isShow: Boolean = false,
)
