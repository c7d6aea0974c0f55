/*
 * Data class for a recursive JSON entry with name, image, value and weight strings, an int status,
 * and a nested style_list of the same type, all defaulted when absent.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeneratedModel(
    @Json(name = "name")
    val label: String = "",
    @Json(name = "image")
    val thumbnail: String = "",
    @Json(name = "value")
    val content: String = "",
    @Json(name = "status")
    val state: Int = 0,
    @Json(name = "weight")
    val priority: String = "",
    @Json(name = "style_list")
    val styleVariations: List<GeneratedModel> = emptyList(),
)
