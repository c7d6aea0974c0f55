/*
 * Image metadata with a numeric id, dimensions and a url, each defaulting to zero or an empty
 * string when the JSON omits it.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Image(@Json(name = "id") val id: Int = 0,
                 @Json(name = "width") val width: Int = 0,
                 @Json(name = "height") val height: Int = 0,
                 @Json(name = "url") val url: String = "")
