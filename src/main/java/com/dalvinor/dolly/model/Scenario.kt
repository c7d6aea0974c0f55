/*
 * Describes one scenario entry. Every property has a default, so the generated adapter can fill
 * any key missing from the JSON, and `isUnlock` alone is a var that can change after parsing.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Scenario(
    @Json(name = "first_message") val firstMessage: String = "",
    @Json(name = "id") val id: Int = 0,
    @Json(name = "is_unlock") var isUnlock: Boolean = false,
    @Json(name = "point") val point: Int = 0,
    @Json(name = "role_id") val roleId: String = "",
    @Json(name = "scenario") val scenario: String = "",
    @Json(name = "sort") val sort: Int = 0,
    @Json(name = "type") val type: Int = 0
)
