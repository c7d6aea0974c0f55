/*
 * Holds six values read from JSON; each @Json annotation names its snake_case key, and each
 * default applies when that key is absent from the payload.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshMessage(
    @Json(name = "can_get_image")
    val canGetImage: Boolean = false,
    @Json(name = "free_num")
    val freeNum: Int = 0,
    @Json(name = "info")
    val info: Messages = Messages(),
    @Json(name = "intimacy_value")
    val intimacyValue: Int = 0,
    @Json(name = "message_list")
    val messageList: List<Messages> = listOf(),
    @Json(name = "surplus")
    val surplus: Int = 0,
)
