/*
 * Holds one role entry read from JSON, mapping snake_case keys such as collect_num and cover_image
 * to properties; every property has a default, so keys that are absent still produce an object.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthorRole(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "collect_num")
    val collectNum: Int = 0,
    @Json(name = "cover_image")
    val coverImage: Cover = Cover(),
    @Json(name = "personality")
    val personality: String = "",
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "gender")
    val gender: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "card_num")
    val cardNum: Int = 0
) {

}
