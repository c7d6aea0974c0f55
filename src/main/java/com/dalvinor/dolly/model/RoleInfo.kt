/*
 * Holds one role record that is read from or written as a JSON object, with each snake_case JSON
 * key mapped to a camelCase property through its @Json name.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so a record can be built from a JSON object that lacks any key.
 * RoleInfoJsonAdapter relies on the order of these sixteen properties for its option indexes and
 * mask bits.
 */
@JsonClass(generateAdapter = true)
data class RoleInfo(
    @Json(name = "background_img")
    val backgroundImg: String = "",
    @Json(name = "avatar")
    val avatar: Avatar = Avatar(),
    @Json(name = "card_num")
    val cardNum: Int = 0,
    @Json(name = "all_card_num")
    val allCardNum: Int = 0,
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "intimacy_value")
    val intimacyValue: Int = 0,
    @Json(name = "collect_num")
    val collectNum: Int = 0,
    @Json(name = "is_collect")
    val isCollect: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "personality")
    val personality: String = "",
    @Json(name = "point")
    val point: Int = 0,
    @Json(name = "gender")
    val gender: Int = 0,
    @Json(name = "user_info")
    val userInfo: Name = Name(),
    @Json(name = "unlock_card_num")
    val unlockCardNum: Int = 0,
    @Json(name = "unlock_all_need_point")
    val unlockAllNeedPoint: Int = 0,
    @Json(name = "tag_list")
    val tagList: List<TagList> = listOf()
)
