/*
 * Pairs a role id with its first message, read from the JSON keys role_id and first_message.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OpeningGuests(
    @Json(name = "role_id")
    val roleId: Int = 0,
    @Json(name = "first_message")
    val firstMessage: String = ""
)
