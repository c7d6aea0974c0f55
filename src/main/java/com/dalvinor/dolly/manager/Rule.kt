/*
 * Pairs an integer type with a string key, each defaulting when absent from JSON.
 */
package com.dalvinor.dolly.manager

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
data class Rule(
    @Json(name = "type") val type: Int = 0,
    @Json(name = "key") val key: String = "",
)
