/*
 * Pairs `bot_info` with `card_list`, and missing keys default to a new `RoleInfo` and an empty
 * list.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoleWrapper(
    @Json(name = "bot_info") val botInfo: RoleInfo = RoleInfo(),
    @Json(name = "card_list") val cardList: List<RoleCard> = emptyList()
)
