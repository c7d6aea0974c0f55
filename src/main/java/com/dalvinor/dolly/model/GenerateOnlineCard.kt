/*
 * Pairs an OnlineCard list with an Info, both defaulted, for Moshi-generated JSON mapping.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenerateOnlineCard(
    @Json(name = "card_list") val cardList: List<OnlineCard> = listOf(),
    @Json(name = "info") val info: Info = Info(),
)
