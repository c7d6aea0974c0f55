/*
 * Holds a content string and an icon string, each empty by default.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Lifetime(
    @Json(name ="content")
    val content: String = "",
    @Json(name = "icon")
    val icon: String = ""
)
