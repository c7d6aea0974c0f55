/*
 * Holds one integer cost, which defaults to 0 when not supplied.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class SmartPrice(
    @Json(name = "cost")
    val cost: Int = 0
)
