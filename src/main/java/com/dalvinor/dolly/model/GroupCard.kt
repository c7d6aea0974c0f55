/*
 * One group card under snake_case JSON keys; every property has a default, so any key may be
 * absent.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupCard(
    @Json(name = "card_id")
    val cardId: Int = 0,

    @Json(name = "img_url")
    val cardUrl: String = "",

    @Json(name = "role_group_id")
    val botId: Int = 0,

    @Json(name = "group_name")
    val name: String = ""
)
