/*
 * Seven values read from and written to JSON. The Kotlin names gender1 and gender2 differ from
 * their keys, role_gender1 and role_gender2, and absent keys take the defaults 0 or the empty
 * string.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RelationParams(
    @Json(name = "role_id1")
    val roleId1: Int = 0,
    @Json(name = "role_id2")
    val roleId2: Int = 0,
    @Json(name = "role_name1")
    val roleName1: String = "",
    @Json(name = "role_name2")
    val roleName2: String = "",
    @Json(name = "relation")
    val relation: String = "",
    @Json(name = "role_gender1")
    val gender1: String = "",
    @Json(name = "role_gender2")
    val gender2: String = ""
)
