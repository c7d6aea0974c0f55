/*
 * Describes one item as a Moshi-mapped data class, with each property bound by @Json to a
 * snake_case key such as bot_id or scenario_list. Every property has a default, so a key absent
 * from the JSON leaves an empty string, zero, an empty list or a new Cover instead of failing.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Setting generateAdapter = true asks Moshi's code generation for a dedicated adapter for this
 * class, so it does not depend on reflection-based Kotlin support at runtime.
 */
@JsonClass(generateAdapter = true)
data class GenerateItem(
    @Json(name = "avatar") val avatar: String = "",
    @Json(name = "avatar_detail") val avatarDetail: String = "",
    @Json(name = "card_num") val cardNum: Int = 0,
    @Json(name = "collect_num") val collectNum: Int = 0,
    @Json(name = "bot_id") val botId: Int = 0,
    @Json(name = "bot_name") val botName: String = "",
    @Json(name = "c_time") val cTime: String = "",
    @Json(name = "category") val category: Int = 0,
    @Json(name = "chat_example") val chatExample: String = "",
    @Json(name = "description") val description: String = "",
    @Json(name = "first_message") val firstMessage: String = "",
    @Json(name = "gender") val gender: Int = 0,
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "personality") val personality: String = "",
    @Json(name = "scenario_list") val scenarioList: List<ScenarioCreate> = emptyList(),
    @Json(name = "privacy") val privacy: Int = 0,
    @Json(name = "reject_msg") val rejectMsg: String = "",
    @Json(name = "scenario") val scenario: String = "",
    @Json(name = "status") val status: Int = 0,
    @Json(name = "search_tag") val searchTag: String = "",
    @Json(name = "type") val type: Int = 0,
    @Json(name = "u_time") val uTime: String = "",
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "cover_image") val coverImage: Cover = Cover()
)
