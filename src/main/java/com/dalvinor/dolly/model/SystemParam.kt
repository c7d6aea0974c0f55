/*
 * Holds app settings read from JSON, where each missing key falls back to zero, false, empty or
 * null.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The adult property is bound to the JSON key "result", not to a key named adult.
 */
@JsonClass(generateAdapter = true)
data class SystemParam(
    @Json(name = "auto_translate")
    val autoTranslate: Int = 0,
    @Json(name = "contact_us_url")
    val contactUsUrl: String = "",
    @Json(name = "guid_detail")
    val guidDetail : UpdateInfo? = null,
    @Json(name = "result")
    val adult: Boolean = false,
    @Json(name = "app_notice")
    val app_notice: String = "",
    @Json(name = "download_chat_cost")
    val downLoadChatCost: Int = 0,
    @Json(name = "moment_cost")
    val momentCost: Int = 0,
)
