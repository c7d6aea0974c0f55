/*
 * Groups generated models into two lists, under the JSON keys real and cartoon; each list is empty
 * when its key is absent.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModelList(
    @Json(name = "real") val realistic: List<GeneratedModel> = listOf(),
    @Json(name = "cartoon") val animated: List<GeneratedModel> = listOf()
)
