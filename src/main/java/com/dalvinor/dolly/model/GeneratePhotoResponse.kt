/*
 * Data class for a JSON response holding a nullable max_card_num and a nullable price list, each
 * with a default.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeneratePhotoResponse(
    @Json(name = "max_card_num")
    val maxCardNum: Int? = 0,
    @Json(name = "list")
    val list: List<GeneratePhotoPrice>? = emptyList()
)
