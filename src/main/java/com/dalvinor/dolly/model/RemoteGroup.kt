/*
 * Holds one group as read from a JSON object, with each property bound to its snake_case key by
 * @Json. Every property has a default (empty string, 0 or empty list), so a key missing from the
 * JSON yields that default instead of an error.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi use RemoteGroupJsonAdapter instead of reflection. That
 * adapter follows this parameter order in its options table and mask bits, so adding or reordering
 * parameters must be matched there.
 */
@JsonClass(generateAdapter = true)
data class RemoteGroup(
    /**
     * 分组背景图
     */
    @Json(name = "background") val background: String = "",

    /**
     * 卡片数量
     */
    @Json(name = "card_num") val cardNum: Int = 0,

    /**
     * 分组分类
     */
    @Json(name = "category") val category: Int = 0,

    /**
     * 分组收藏数
     */
    @Json(name = "collect_num") val collectNum: Int = 0,

    /**
     * 分组创建类型
     */
    @Json(name = "create_type") val createType: Int = 0,

    /**
     * 分组头像
     */
    @Json(name = "group_avatar") val groupAvatar: String = "",

    /**
     * 分组ID
     */
    @Json(name = "id") val id: Int = 0,

    /**
     * 分组名称
     */
    @Json(name = "name") val name: String = "",

    /**
     * 开场嘉宾
     */
    @Json(name = "opening_guests") val openingGuests: List<OpeningGuests> = emptyList(),

    /**
     * 隐私设置
     */
    @Json(name = "privacy") val privacy: Int = 0,

    @Json(name = "role_group_id") val roleGroupId: Int = 0,

    /**
     * 角色详情
     */
    @Json(name = "roles_detail") val rolesDetail: List<GroupRolesDetail> = emptyList(),

    /**
     * 角色关系
     */
    @Json(name = "roles_relationship") val rolesRelationship: List<RelationParams> = emptyList(),

    /**
     * 展示背景图
     */
    @Json(name = "show_background") val showBackground: String = "",

    /**
     * 分组状态
     */
    @Json(name = "status") val status: Int = 0,

    /**
     * 分组类型
     */
    @Json(name = "type") val type: Int = 0
)
