/*
 * Holds text styling read from JSON: italic flags and hex colors for dialog, des and other text,
 * plus background color and alpha, each defaulting when its key is absent.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MsgFont(
  @Json(name = "dialog_italic") val diaI: Boolean = false,
  @Json(name = "des_italic") val desI: Boolean = true,
  @Json(name = "other_italic") val otherI: Boolean = false,
  @Json(name = "color_dialogue") val diaC: String = "#FFFFFF",
  @Json(name = "color_des") val desC: String = "#A5ABFE",
  @Json(name = "color_other") val otherC: String = "#CED0EC",
  @Json(name = "color_background") val bgC: String = "#2B2F61",
  @Json(name = "background_alpha") val alpha: Int = 90,
)
