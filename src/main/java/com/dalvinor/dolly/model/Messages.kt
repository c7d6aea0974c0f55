/*
 * Holds one chat message as read from JSON and turns it into a cache row keyed by session; when a
 * key is absent, most fields default to zero, an empty string or false.
 */
package com.dalvinor.dolly.model

import app.chat.CustomerManager
import com.dalvinor.dolly.database.cache.chat.CacheMessage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The surplus default is evaluated each time an instance is built without it: it reads the current
 * customer's point and falls back to 0 when that chain yields null.
 */
@JsonClass(generateAdapter = true)
data class Messages(
    @Json(name = "card_id") val cardId: Int = 0,
    @Json(name = "id") val id: Int = 0,
    @Json(name = "question") var question: String = "",
    @Json(name = "reply") val reply: String = "",
    @Json(name = "type") val type: Int = 0,
    @Json(name = "unlock") val unlock: Boolean = false,
    @Json(name = "surplus") val surplus: Int = CustomerManager.getCustomer()?.point ?: 0,
    @Json(name = "point") val point: Int = 0,
    @Json(name = "intimacy_value") val intimacy: Int = 0,
    @Json(name = "role_id") val roleId: Int = 0,
    @Json(name = "role_group_id") val roleGroupId: Int = 0,
    @Json(name = "scenario_id") val scenarioId: Int = 0
) {
    fun toCacheMessage(sessionId: Int): CacheMessage {
        // Arguments are positional, so their order must track CacheMessage's constructor; here
        // surplus comes after intimacy, not in declaration order. The key joins the two numbers as
        // decimal text, so session 12 and id 345 give "12345".
        return CacheMessage(
            "${sessionId}${id}",
            id,
            cardId,
            sessionId,
            question,
            reply,
            type,
            unlock,
            point,
            intimacy,
            surplus,
            roleId,
            roleGroupId,
            scenarioId
        )
    }
}
