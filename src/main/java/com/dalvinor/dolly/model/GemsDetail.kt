/*
 * Holds one entry whose type defaults to -1 rather than 0, while the other fields default to zero
 * or empty.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GemsDetail(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "num") val numDetail: String = "",
    @Json(name = "type") val type: Int = -1,
    @Json(name = "c_time") val time: String = ""
)
