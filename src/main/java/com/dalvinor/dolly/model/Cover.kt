/*
 * Holds a single url, which takes its declared default when omitted.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Cover(
    @Json(name = "url") val url: String = "",
)
