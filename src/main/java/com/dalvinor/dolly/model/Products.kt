/*
 * Holds an optional first-pay Product and a list of regular Products, both parsed from JSON.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Products (
    @Json(name = "first_pay")
    val firstProduct: Product? = null,
    @Json(name = "list")
    val normalProducts: List<Product> = emptyList()
)
