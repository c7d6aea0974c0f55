/*
 * Stores one cached chat exchange both as a Room row in the CacheMessage table and as a JSON
 * object with the same snake_case keys. It turns its question text and its reply text into message
 * objects. Each side is built on its own and chosen by the type field, so one row can yield up to
 * two messages.
 */
package com.dalvinor.dolly.database.cache.chat

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.model.BaseMessage
import app.model.ParcelableTextMessage
import app.model.ReceivedTextMessage
import app.model.SendTextMessage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so Kotlin also generates the defaults constructor that
 * CacheMessageJsonAdapter calls when keys are missing. Column and JSON names must stay in step
 * with that adapter's options list. Only reply and unlock are var, so only they can change after
 * the row is built.
 */
@JsonClass(generateAdapter = true)
@Entity(tableName = "CacheMessage")
data class CacheMessage(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "primary_id")
    @Json(name = "primary_id")
    val primaryId: String = "",
    @ColumnInfo(name = "id")
    @Json(name = "id")
    val id: Int = 0,
    @ColumnInfo(name = "card_id")
    @Json(name = "card_id")
    val cardId: Int = 0,
    @ColumnInfo(name = "bot_id")
    @Json(name = "bot_id")
    val botId: Int = 0,
    @ColumnInfo(name = "question")
    @Json(name = "question")
    val question: String = "",
    @ColumnInfo(name = "reply")
    @Json(name = "reply")
    var reply: String = "",
    @ColumnInfo(name = "type")
    @Json(name = "type")
    val type: Int = 0,
    @ColumnInfo(name = "unlock")
    @Json(name = "unlock")
    var unlock: Boolean = false,
    @ColumnInfo(name = "point")
    @Json(name = "point")
    val point: Int = 0,
    @ColumnInfo(name = "intimacy_value")
    @Json(name = "intimacy_value")
    val intimacy: Int = 0,
    @ColumnInfo(name = "surplus")
    @Json(name = "surplus")
    val surplus: Int = 0,
    @ColumnInfo(name = "role_id")
    @Json(name = "role_id")
    val roleId: Int = 0,
    @ColumnInfo(name = "role_group_id")
    @Json(name = "role_group_id")
    val roleGroupId: Int = 0,
    @ColumnInfo(name = "scenario_id")
    @Json(name = "scenario_id")
    val scenarioId: Int = 0
) {
    /**
     * Returns null when reply is empty or when type is neither 0 nor 1. Type 0 gives a
     * ReceivedTextMessage of id, roleId and reply. Type 1 gives a ParcelableTextMessage that also
     * carries cardId, unlock, point and intimacy.
     */
    fun createReplyMessage(): BaseMessage? {
        if (reply.isNotEmpty()) {
            when (type) {
                0 -> {
                    return ReceivedTextMessage(id, roleId, reply)
                }

                1 -> {
                    return ParcelableTextMessage(
                        id,
                        roleId,
                        cardId,
                        reply,
                        unlock,
                        point,
                        intimacy
                    )
                }
            }
        }
        return null
    }

    /**
     * Same choice as createReplyMessage, but for the question text: type 0 builds a
     * SendTextMessage instead. botId, surplus, roleGroupId, scenarioId and primaryId go into
     * neither message.
     */
    fun createQuestionMessage(): BaseMessage? {
        if (question.isNotEmpty()) {
            when (type) {
                0 -> {
                    return SendTextMessage(id, roleId, question)
                }

                1 -> {
                    return ParcelableTextMessage(
                        id,
                        roleId,
                        cardId,
                        question,
                        unlock,
                        point,
                        intimacy
                    )
                }
            }
        }
        return null
    }
}
