/*
 * Point count and balance from JSON, where balance is keyed surplus.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PointResponse(
    @Json(name = "point") val point: Int = 0,
    @Json(name = "surplus") val balance: Int = 0,
)
