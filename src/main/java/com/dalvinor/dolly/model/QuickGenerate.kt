package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 快速生成角色,并返回角色信息
 */
@JsonClass(generateAdapter = true)
data class QuickGenerate (
    @Json(name = "name")
    val name: String = "",
    @Json(name = "gender")
    val gender: Int = 0,
    @Json(name = "personality")
    val personality: String = "",
    @Json(name = "scenario")
    val scenario: String = "",
    @Json(name = "first_msg")
    val firstMsg: String = "",
    @Json(name = "example_chat")
    val exampleChat: String = "",
    @Json(name = "description")
    val description: String = "",
)
