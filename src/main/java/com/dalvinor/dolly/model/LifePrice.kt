/*
 * Holds a price and a VIP product id, read from the "price" and "vip_product_id" JSON keys.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LifePrice(
    @Json(name = "price")
    val price: Double = 0.0,
    @Json(name = "vip_product_id")
    val vipProductId: String = ""
)
