/*
 * Holds one activity record mapped from JSON, with each property bound to a snake_case key and
 * given a default that is used when that key is absent.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ActListBeanJsonAdapter reads and writes these nine fields, so adding or renaming one needs a
 * matching change there.
 */
@JsonClass(generateAdapter = true)
data class ActListBean(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "act_title")
    val actTitle: String = "",
    @Json(name = "act_subtitle")
    val act_subtitle: String = "",
    @Json(name = "act_des")
    val act_des: String = "",
    @Json(name = "gift_num")
    val gift_num: Int = 0,
    @Json(name = "participate_num")
    val participate_num: Int = 0,
    @Json(name = "pic_url")
    val picUrl: String = "",
    @Json(name = "icon_url")
    val iconUrl: String = "",
    @Json(name = "product_list")
    val productList: List<ProductListBean> = listOf()
)
