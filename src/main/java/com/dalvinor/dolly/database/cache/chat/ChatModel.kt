/*
 * Room row and JSON object that pair a bot id string, used as the primary key, with an integer
 * mode.
 */
package com.dalvinor.dolly.database.cache.chat

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity
data class ChatModel(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "bot_id")
    @Json(name = "bot_id")
    val botId: String = "",

    @ColumnInfo(name = "mode")
    @Json(name = "mode")
    val mode: Int = 0
)
