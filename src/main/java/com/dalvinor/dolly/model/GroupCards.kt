/*
 * Wraps the card_list array of RoleCard entries, defaulting to an empty list.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupCards(
    @Json(name = "card_list")
    val cardList: List<RoleCard> = emptyList()
)
