/*
 * Holds one bot's profile as decoded from JSON by Moshi. Every constructor property has a default,
 * so an object that lacks any key still decodes, and each @Json name maps a snake_case key to its
 * camelCase property.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter pairs this class with BotInfoJsonAdapter. The defaults below are what that
 * adapter's default-arguments constructor path fills in for absent keys; for example, a missing
 * chat_gender yields 1.
 */
@JsonClass(generateAdapter = true)
data class BotInfo(
    @Json(name = "avatar") val avatar: Avatar = Avatar(),
    @Json(name = "background_img") val backgroundImg: String = "",
    @Json(name = "can_get_image") val canGetImage: Boolean = false,
    @Json(name = "first_message") val firstMessage: String = "",
    @Json(name = "id") val id: Int = 0,
    @Json(name = "intimacy_value") val intimacyValue: Int = 0,
    @Json(name = "is_collect") val isCollect: Int = 0,
    @Json(name = "card_num") val cardNum: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "gender") val gender: Int = 0,
    @Json(name = "personality") val personality: String = "",
    @Json(name = "point") val point: Int = 0,
    @Json(name = "scenario") val scenario: String = "",
    @Json(name = "chat_name") val chatName: String = "",
    @Json(name = "chat_gender") val chatGender: Int = 1,
    @Json(name = "chat_dec") val chatDec: String = "",
    @Json(name = "user_info") val userInfo: Name = Name(),
    @Json(name = "chat_model") val chatMode: Map<String,Int>? = null,
    @Json(name = "tag_list") val roleTag: List<TagList> = listOf(),
    @Json(name = "scenario_list") val scenarioList: List<Scenario> = listOf()
) {
    /**
     * Declared outside the constructor and ignored by Moshi, so it is never written out and is
     * false on every freshly decoded instance.
     */
    @Json(ignore = true)
    var isRefreshed: Boolean = false
}
