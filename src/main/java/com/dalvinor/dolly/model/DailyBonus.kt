/*
 * Holds one day's entry: its day number, its gem reward and its signed flag, each with a default
 * when absent.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class DailyBonus(
  @Json(name = "days")
  public val dayNum: Int = 0,
  @Json(name = "reward")
  public val gemCount: Int = 0,
  @Json(name = "is_sign")
  public val signed: Boolean = false,
)
