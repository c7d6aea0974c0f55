package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 卡片
 *
 */
@JsonClass(generateAdapter = true)
data class OnlineCard(
    @Json(name = "c_time")
    val cTime: String = "",
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "img_detail")
    val imgDetail: String = "",
    @Json(name = "img_url")
    val imgUrl: String = "",
    @Json(name = "intimacy_value")
    val intimacyValue: Int = 0,
    @Json(name = "point")
    val point: Int = 0,
    @Json(name = "role_id")
    val roleId: Int = 0,
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "u_time")
    val uTime: String = ""
)
