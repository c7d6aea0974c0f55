/*
 * Holds one task entry read from JSON; every property defaults to an empty string or zero, so an
 * instance can be built even when fields are absent.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Task(
    @Json(name = "icon")
    val icon: String = "",
    @Json(name = "max_num")
    val max: Int = 0,
    @Json(name = "msg")
    val tip: String = "",
    @Json(name = "num")
    val num: Int = 0,
    @Json(name = "point")
    val point: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "type")
    val type: String = ""
)
