/*
 * Holds one customer's profile and ad-count settings as read from JSON, with each property bound
 * to a snake_case key. When a key is missing, the default declared here is used, so status becomes
 * 1, every other number 0, and the strings and list empty.
 */
package com.dalvinor.dolly.manager

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * genderFilter is the only var, so it is the only property that can be reassigned after
 * construction.
 */
@JsonClass(generateAdapter = true)
data class Customer(
    @Json(name = "ad_buy_page_max_num") val adBuyPageMaxNum: Int = 0,
    @Json(name = "ad_buy_page_num") val adBuyPageNum: Int = 0,
    @Json(name = "ad_chat_page_interval") val adChatPageInterval: Int = 0,
    @Json(name = "ad_normal_max_num") val adNormalMaxNum: Int = 0,
    @Json(name = "ad_normal_num") val adNormalNum: Int = 0,
    @Json(name = "age") val age: Int = 0,
    @Json(name = "fcm_tag") val fcmTag: List<String> = emptyList(),
    @Json(name = "gender") val gender: Int = 0,
    @Json(name = "head_img") val headImg: String = "",
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "nsfw_status") val nsfwStatus: Int = 0,
    @Json(name = "point") val point: Int = 0,
    @Json(name = "card_num") val cardNum: Int = 0,
    @Json(name = "status") val status: Int = 1,
    @Json(name = "email") val email: String = "",
    @Json(name = "gender_filter") var genderFilter: Int = 0,
)
