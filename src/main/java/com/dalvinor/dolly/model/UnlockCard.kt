/*
 * Describes one unlock card parsed from JSON, with bot_info mapped onto roleInfo; absent keys
 * leave zeros, an empty image URL and a default RoleInfo.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnlockCard(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "bot_id")
    val botId: Int = 0,
    @Json(name = "img_url")
    val imgUrl: String = "",
    @Json(name = "intimacy_value")
    val intimacyValue: Int = 0,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "point")
    val point: Int = 0,
    @Json(name = "bot_info")
    val roleInfo: RoleInfo = RoleInfo()
)
