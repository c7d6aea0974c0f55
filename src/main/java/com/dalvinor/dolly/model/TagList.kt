/*
 * TagList record with JSON keys id, tag_id and tag_name; any absent key falls back to zero or an
 * empty string.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TagList(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "tag_id")
    val tag_id: Int = 0,
    @Json(name = "tag_name")
    val tagName: String = "",
)
