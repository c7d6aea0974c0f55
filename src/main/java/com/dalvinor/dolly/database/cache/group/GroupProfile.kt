/*
 * Describes one cached group chat profile as a single record that serves as both a Moshi JSON
 * model and a row of the Room table group_profile. Each property carries the same snake_case name
 * for its column and its JSON key, so a parsed response can be written to the database as it is
 * and read back in the same shape. The two list properties can only be stored because
 * GroupProfileDatabase registers type converters for them.
 */
package com.dalvinor.dolly.database.cache.group

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dalvinor.dolly.model.GroupRolesDetail
import com.dalvinor.dolly.model.RoleCard

/**
 * cacheId is the primary key, and Room never generates it, so its value comes from the caller or
 * the JSON; it is separate from id, which holds the group id. Every property has a default, so the
 * generated adapter can still build the object when a key is missing: chatGender and category fall
 * back to 1, and the other numbers fall back to 0. Some property names differ from their keys:
 * roleTag maps to tag_list, backgroundImage to background_img and cards to card_list. The var
 * properties can be changed in place before the row is saved again.
 */
@JsonClass(generateAdapter = true)
@Entity(tableName = "group_profile")
data class GroupProfile(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "cache_id")
    @Json(name = "cache_id")
    val cacheId: String = "",
    @ColumnInfo(name = "avatar")
    @Json(name = "avatar")
    var avatar: String = "",//群聊头像
    @ColumnInfo(name = "group_name")
    @Json(name = "group_name")
    var groupName: String = "",//群聊名称
    @ColumnInfo(name = "group_avatar")
    @Json(name = "group_avatar")
    val groupAvatar: String = "",//群聊图标
    @ColumnInfo(name = "describe")
    @Json(name = "describe")
    val describe: String = "",//描述
    @ColumnInfo(name = "cover_image")
    @Json(name = "cover_image")
    val coverImage: String = "",//封面
    @ColumnInfo(name = "create_type")
    @Json(name = "create_type")
    val createType: Int = 0,//创建类型
    @ColumnInfo(name = "id")
    @Json(name = "id")
    val id: Int = 0,//群聊id
    @ColumnInfo(name = "intimacy_value")
    @Json(name = "intimacy_value")
    var intimacyValue: Int = 0, //亲密力
    @ColumnInfo(name = "can_get_image")
    @Json(name = "can_get_image")
    var canGetImage: Boolean = false,//是否可以获取图片
    @ColumnInfo(name = "scenario")
    @Json(name = "scenario")
    var scenario: String = "",//场景
    @ColumnInfo(name = "name")
    @Json(name = "name")
    val name: String = "",//名字
    @ColumnInfo(name = "card_num")
    @Json(name = "card_num")
    var cardNum: Int = 0,//卡牌数量
    @ColumnInfo(name = "personality")
    @Json(name = "personality")
    var personality: String = "",//群聊人设
    @ColumnInfo(name = "point")
    @Json(name = "point")
    var point: Int = 0,//点数
    @ColumnInfo(name = "gender")
    @Json(name = "gender")
    var gender: Int = 0,//性别
    @ColumnInfo(name = "is_collect")
    @Json(name = "is_collect")
    var isCollect: Int = 0,//是否收藏
    @ColumnInfo(name = "background")
    @Json(name = "background")
    val background: String = "",//背景
    @ColumnInfo(name = "background_img")
    @Json(name = "background_img")
    var backgroundImage: String = "",//背景图
    @ColumnInfo(name = "chat_name")
    @Json(name = "chat_name")
    var chatName: String = "",//聊天名称
    @ColumnInfo(name = "is_public")
    @Json(name = "is_public")
    val isPublic: Boolean = false,//是否公开
    @ColumnInfo(name = "chat_gender")
    @Json(name = "chat_gender")
    var chatGender: Int = 1,//聊天性别
    @ColumnInfo(name = "chat_dec")
    @Json(name = "chat_dec")
    var chatDec: String = "",//聊天描述
    @ColumnInfo(name = "category")
    @Json(name = "category")
    val category: Int = 1,//类别
    @ColumnInfo(name = "creator_id")
    @Json(name = "creator_id")
    var creatorId: Int = 0,//创建者id
    @ColumnInfo(name = "creator_name")
    @Json(name = "creator_name")
    var creatorName: String = "",//创建者名称
    @ColumnInfo(name = "tag_list")
    @Json(name = "tag_list")
    var roleTag: String = "",//标签列表
    @ColumnInfo(name = "roles_detail")
    @Json(name = "roles_detail")
    var rolesDetail: List<GroupRolesDetail> = emptyList(),//角色详情
    @ColumnInfo(name = "card_list")
    @Json(name = "card_list")
    var cards: List<RoleCard> = emptyList(),//卡牌列表
)
