/*
 * Name and prompt pair read from JSON, defaulting both strings to empty.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParameterValue(
    @Json(name = "name_en") val title: String = "",
    @Json(name = "prompt") val description: String = "",
)
