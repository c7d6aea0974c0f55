/*
 * Holds one product entry parsed from JSON, with each property bound to the key in its @Json
 * annotation; every property has a default, so a missing key leaves 0, 0.0 or an empty string.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductListBean (
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "price")
    val price: Double = 0.0,
    @Json(name = "old_price")
    val old_price: Double = 0.0,
    @Json(name = "point")
    val point: Int = 0,
    @Json(name = "extra_point")
    val extra_point: Int = 0,
    @Json(name = "attr_info")
    val attr_info: String = "",
    @Json(name = "apple_id")
    val appleId: String = "",
    @Json(name = "chat_num")
    val chat_num: String = "",
)
