/*
 * Defines one row of table group_build and, with the same snake_case keys, one JSON object, since
 * every property carries matching @Json and @ColumnInfo names. The list properties have no column
 * type of their own, so they are stored through the type converters registered on GroupDatabase.
 * createTime's default calls System.currentTimeMillis() when an instance is built, so each
 * instance not given a time gets the clock reading at that moment.
 */
package com.dalvinor.dolly.database.cache.group.make

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dalvinor.dolly.model.GroupRolesDetail
import com.dalvinor.dolly.model.Image
import com.dalvinor.dolly.model.OpeningGuests
import com.dalvinor.dolly.model.RelationParams
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Entity(tableName = "group_build")
@JsonClass(generateAdapter = true)
data class GroupCreate(
    @Json(name = "role_group_id")
    @ColumnInfo(name = "role_group_id")
    @PrimaryKey(autoGenerate = false)
    var groupId: Int = 0,
    @Json(name = "group_name")
    @ColumnInfo(name = "group_name")
    val groupName: String = "",
    @Json(name = "describe")
    @ColumnInfo(name = "describe")
    val describe: String = "",
    @Json(name = "background")
    @ColumnInfo(name = "background")
    val background: String = "",
    @Json(name = "relationship")
    @ColumnInfo(name = "relationship")
    val relationship: List<RelationParams> = emptyList(),
    @Json(name = "category")
    @ColumnInfo(name = "category")
    val category: Int = 2,
    @Json(name = "group_avatar")
    @ColumnInfo(name = "group_avatar")
    val groupAvatar: String = "",
    @Json(name = "is_public")
    @ColumnInfo(name = "is_public")
    val isPublic: Boolean = true,
    @Json(name = "nsfw")
    @ColumnInfo(name = "nsfw")
    val nsfw: Int = 1,
    @Json(name = "create_type")
    @ColumnInfo(name = "create_type")
    val createType: Int = 1,
    @Json(name = "opening_guests")
    @ColumnInfo(name = "opening_guests")
    val openingGuests: List<OpeningGuests> = emptyList(),
    @Json(name = "image_list")
    @ColumnInfo(name = "image_list")
    var imageList: List<Image> = emptyList(),
    @Json(name = "roles_detail")
    @ColumnInfo(name = "roles_detail")
    val rolesDetail: List<GroupRolesDetail> = emptyList(),
    @Json(name = "create_time")
    @ColumnInfo(name = "create_time")
    val createTime: Long = System.currentTimeMillis()
)
