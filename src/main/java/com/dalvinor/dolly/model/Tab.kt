/*
 * Tab record read from JSON, where id may be null and role_name defaults to an empty string.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Tab(
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "role_name")
    val roleName: String = ""
)
