package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
/**
 * 活动配置包装类
 * @param actList 活动列表
 * @param firstTime 活动开始时间
 * @param firstTimestamp 时间戳
 * @param countdown 列表倒计时
 */
@JsonClass(generateAdapter = true)
data class ActivitiesWrapper(
    @Json(name = "act_list")
    val actList: List<ActivitiesItem> = listOf(), //活动列表
    @Json(name = "countdown")
    val countdown: Int = 0, //列表倒计时
    @Json(name = "first_time")
    val firstTime: String = "", //活动首次开始时间
    @Json(name = "first_timestamp")
    val firstTimestamp: Int = 0, //时间戳
)
