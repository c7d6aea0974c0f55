package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
/**
 * Configuration for an activity.
 *
 * @property firstTime The first time for the activity.
 * @property firstTimestamp The first timestamp for the activity.
 * @property actList List of activity items.
 */
@JsonClass(generateAdapter = true)
data class ActivityConfig(
  @Json(name = "first_time")
  val firstTime: String = "",
  @Json(name = "first_timestamp")
  val firstTimestamp: Int = 0,
  @Json(name = "act_list")
  val actList: List<ActListBean> = listOf()
)
