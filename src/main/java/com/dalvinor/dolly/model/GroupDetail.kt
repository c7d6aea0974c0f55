/*
 * Holds a group's details decoded from JSON by Moshi, with each snake_case key mapped to a Kotlin
 * property through its Json annotation. Nested objects and lists reuse other model types such as
 * Avatar, Cover, GroupRolesDetail, RelationParams, TagList and Name.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Generated adapter: a key absent from the JSON takes the Kotlin default below, while an explicit
 * null for these non-null properties fails decoding. Note that isPublic defaults to true while
 * canGetImage defaults to false, and isCollect is an Int, not a Boolean.
 */
@JsonClass(generateAdapter = true)
data class GroupDetail(
    @Json(name = "avatar")
    val avatar: Avatar = Avatar(),
    @Json(name = "background")
    val background: String = "",
    @Json(name = "background_img")
    val backgroundImg: String = "",
    @Json(name = "can_get_image")
    val canGetImage: Boolean = false,
    @Json(name = "card_num")
    val cardNum: Int = 0,
    @Json(name = "category")
    val category: Int = 0,
    @Json(name = "chat_dec")
    val chatDec: String = "",
    @Json(name = "chat_gender")
    val chatGender: Int = 0,
    @Json(name = "chat_name")
    val chatName: String = "",
    @Json(name = "chat_num")
    val chatNum: Int = 0,
    @Json(name = "cover_image")
    val coverImage: Cover = Cover(),
    @Json(name = "create_type")
    val createType: Int = 0,
    @Json(name = "describe")
    val describe: String = "",
    @Json(name = "group_avatar")
    val groupAvatar: String = "",
    @Json(name = "group_avatar_detail")
    val groupAvatarDetail: String = "",
    @Json(name = "group_name")
    val groupName: String = "",
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "intimacy_value")
    val intimacyValue: Int = 0,
    @Json(name = "is_collect")
    val isCollect: Int = 0,
    @Json(name = "is_public")
    val isPublic: Boolean = true,
    @Json(name = "point")
    val point: Int = 0,
    @Json(name = "roles_detail")
    val rolesDetail: List<GroupRolesDetail> = listOf(),
    @Json(name = "roles_relationship")
    val rolesRelationship: List<RelationParams> = listOf(),
    @Json(name = "show_background")
    val showBackground: String = "",
    @Json(name = "tag_list")
    val tagList: List<TagList> = listOf(),
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "user_info")
    val userInfo: Name = Name()
)
