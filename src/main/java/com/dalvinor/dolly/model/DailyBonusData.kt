/*
 * Groups the sign-in state: the number of days signed, whether the current day is signed, and the
 * regular and VIP reward lists. All default to zero, false or empty.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class DailyBonusData(
  @Json(name = "sign_days")
  public val signedDay: Int = 0,
  @Json(name = "is_sign")
  public val currentSigned: Boolean = false,
  @Json(name = "task_list")
  public val bonusList: List<DailyBonus> = emptyList(),
  @Json(name = "vip_task_list")
  public val vipBonusList: List<DailyBonus> = emptyList(),
)
