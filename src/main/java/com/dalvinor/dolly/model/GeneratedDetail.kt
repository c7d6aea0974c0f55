/*
 * Data class for one parameter definition read from JSON. It has integer id, type, status, is_mul,
 * is_require and max_selected fields, code and English name strings, and three ParameterValue
 * lists (value, nsfw_on, nsfw_off). Every field has a non-null default that is used when its key
 * is missing.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeneratedDetail(
    @Json(name = "id")
    val identifier: Int = 0,
    @Json(name = "code")
    val codeValue: String = "",
    @Json(name = "name_en")
    val title: String = "",
    @Json(name = "type")
    val categoryType: Int = 0,
    @Json(name = "status")
    val state: Int = 0,
    @Json(name = "is_mul")
    val multipleSelection: Int = 0,
    @Json(name = "is_require")
    val required: Int = 0,
    @Json(name = "max_selected")
    val maxOptions: Int = 0,
    @Json(name = "value")
    val contentList: List<ParameterValue> = emptyList(),
    @Json(name = "nsfw_on")
    val nsfwEnabledValues: List<ParameterValue> = emptyList(),
    @Json(name = "nsfw_off")
    val nsfwDisabledValues: List<ParameterValue> = emptyList(),
)
