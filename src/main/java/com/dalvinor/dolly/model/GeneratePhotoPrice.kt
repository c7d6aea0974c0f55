/*
 * Holds integer intimacy and point values, each defaulting to zero when absent.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeneratePhotoPrice(
    @Json(name = "intimacy") val intimacy: Int = 0,
    @Json(name = "point") val point: Int = 0
)
