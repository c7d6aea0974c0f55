/*
 * Holds one record of 23 properties, each mapped to a snake_case JSON key through its @Json name.
 * Moshi code generation (generateAdapter = true) pairs it with InfoJsonAdapter, which reads and
 * writes it. Every property has a default (an empty string, 0 or a new Avatar), so a JSON object
 * with missing keys still produces an instance.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The adapter calls Kotlin's synthetic defaults constructor whenever a key is absent, so the order
 * and types of these parameters must match the signature it looks up by reflection.
 */
@JsonClass(generateAdapter = true)
data class Info(
    @Json(name = "avatar")
    val avatar: Avatar = Avatar(),
    @Json(name = "avatar_detail")
    val avatarDetail: String = "",
    @Json(name = "bot_name")
    val botName: String = "",
    @Json(name = "c_time")
    val cTime: String = "",
    @Json(name = "category")
    val category: Int = 0,
    @Json(name = "chat_example")
    val chatExample: String = "",
    @Json(name = "description")
    val description: String = "",
    @Json(name = "first_message")
    val firstMessage: String = "",
    @Json(name = "gender")
    val gender: Int = 0,
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "is_vip")
    val isVip: Int = 0,
    @Json(name = "min_chat_num")
    val minChatNum: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "personality")
    val personality: String = "",
    @Json(name = "point")
    val point: Int = 0,
    @Json(name = "privacy")
    val privacy: Int = 0,
    @Json(name = "reject_msg")
    val rejectMsg: String = "",
    @Json(name = "scenario")
    val scenario: String = "",
    @Json(name = "search_tag")
    val searchTag: String = "",
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "u_time")
    val uTime: String = "",
    @Json(name = "user_id")
    val userId: Int = 0
)
