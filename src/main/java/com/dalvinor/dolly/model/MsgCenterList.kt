/*
 * Wraps the JSON "list" array of MsgCenter; a missing key gives an empty list.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MsgCenterList(
  @Json(name = "list") val list: List<MsgCenter> = emptyList()
)
