/*
 * Holds one activity entry mapped from JSON with the same default-on-absence rule as ActListBean,
 * but with a banner_url field and no product list.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ActivitiesItemJsonAdapter must mirror these nine fields.
 */
@JsonClass(generateAdapter = true)
data class ActivitiesItem(
    @Json(name = "act_des")
    val actDes: String = "",
    @Json(name = "act_subtitle")
    val actSubtitle: String = "",
    @Json(name = "act_title")
    val actTitle: String = "",
    @Json(name = "banner_url")
    val bannerUrl: String = "",
    @Json(name = "pic_url")
    val picUrl: String = "",
    @Json(name = "gift_num")
    val giftNum: Int = 0,
    @Json(name = "icon_url")
    val iconUrl: String = "",
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "participate_num")
    val participateNum: Int = 0
)
