/*
 * Author profile data read from JSON as head_img, name and bot_count, each taking a default when
 * its key is missing.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthorUserInfo(
    @Json(name = "head_img")
    val headImg: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "bot_count")
    val botCount: Int = 0
)
