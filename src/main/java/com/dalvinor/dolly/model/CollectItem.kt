package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/***
 * 收藏列表
 */
@JsonClass(generateAdapter = true)
data class CollectItem(
    @Json(name = "avatar")
    val avatar: Avatar = Avatar(),
    @Json(name = "gender")
    val gender: Int = 0,
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "personality")
    val personality: String = ""
)
