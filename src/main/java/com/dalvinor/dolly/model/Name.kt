/*
 * Holds a name string and an integer id from JSON, defaulting to empty and zero.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Name(
  @Json(name = "name") val name: String = "",
  @Json(name = "id") val id: Int = 0,
)
