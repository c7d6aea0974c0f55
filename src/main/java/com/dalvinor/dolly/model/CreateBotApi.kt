/*
 * Describes a JSON object of fifteen fields, mapping snake_case keys such as first_message to
 * camelCase properties, and carries scenario_list and card_list as lists of other model types.
 */
package com.dalvinor.dolly.model

import com.dalvinor.dolly.database.GenerateCardInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateBotApi(
    @Json(name = "id") var id: Int? = null,
    @Json(name = "name") val name: String,
    @Json(name = "introduction") val introduction: String,
    @Json(name = "description") val description: String,
    @Json(name = "nsfw") val nsfw: Int,
    @Json(name = "first_message") val firstMessage: String,
    @Json(name = "avatar") val avatar: String,
    @Json(name = "gender") val gender: Int,
    @Json(name = "privacy") val privacy: Int,
    @Json(name = "chat_example") val chatExample: String,
    @Json(name = "scenario") val scenario: String,
    @Json(name = "scenario_list") val scenarioList: List<ScenarioCreate>,
    @Json(name = "category") val category: Int,
    @Json(name = "search_tag") val searchTag: String,
    @Json(name = "card_list") val cardList: List<GenerateCardInfo>,
    )
