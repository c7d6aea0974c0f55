/*
 * Pairs a name with a code, read from JSON by Moshi; any absent key becomes an empty string.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Language(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "code")
    val code: String = ""
)
