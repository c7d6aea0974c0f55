/*
 * Groups three lists of GeneratedDetail, read from the keys nsfw_on, nsfw_off and param_list; each
 * list defaults to empty.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParamList(
    @Json(name = "nsfw_on")
    val nsfwEnabled: List<GeneratedDetail> = emptyList(),
    @Json(name = "nsfw_off")
    val nsfwDisabled: List<GeneratedDetail> = emptyList(),
    @Json(name = "param_list")
    val parameterDetails: List<GeneratedDetail> = emptyList()
)
