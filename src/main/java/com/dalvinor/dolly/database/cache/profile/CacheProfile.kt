/*
 * Defines one record type that serves as both a Room table row and a Moshi JSON object, so a
 * profile read from JSON can be stored and read back without mapping. Each property uses the same
 * snake_case name for its column and its JSON key, so changing one annotation without the other
 * makes the two formats differ.
 */
package com.dalvinor.dolly.database.cache.profile

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dalvinor.dolly.model.RoleCard
import com.dalvinor.dolly.model.Scenario
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Room does not generate the cacheId key, so it keeps whatever value the caller sets, and rows
 * left at the empty default share one key. Moshi fills missing JSON keys from the defaults, so
 * chatGender becomes 1 while the other numbers become 0. Room has no built-in column type for the
 * card and scenario lists and can store them only through a type converter.
 */
@Entity(tableName = "Profile")
@JsonClass(generateAdapter = true)
data class CacheProfile(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "cache_id") @Json(name = "cache_id") val cacheId: String = "",
    @ColumnInfo(name = "avatar") @Json(name = "avatar") var avatar: String = "",
    @ColumnInfo(name = "id") @Json(name = "id") val id: Int = 0,
    @ColumnInfo(name = "intimacy_value") @Json(name = "intimacy_value") var intimacyValue: Int = 0,
    @ColumnInfo(name = "can_get_image") @Json(name = "can_get_image") var canGetImage: Boolean = false,
    @ColumnInfo(name = "scenario") @Json(name = "scenario") var scenario: String = "",
    @ColumnInfo(name = "name") @Json(name = "name") var name: String = "",
    @ColumnInfo(name = "card_num") @Json(name = "card_num") var cardNum: Int = 0,
    @ColumnInfo(name = "personality") @Json(name = "personality") var personality: String = "",
    @ColumnInfo(name = "point") @Json(name = "point") var point: Int = 0,
    @ColumnInfo(name = "gender") @Json(name = "gender") var gender: Int = 0,
    @ColumnInfo(name = "is_collect") @Json(name = "is_collect") var isCollect: Int = 0,
    @ColumnInfo(name = "background_img") @Json(name = "background_img") var backgroundImg: String = "",
    @ColumnInfo(name = "chat_mode") @Json(name = "chat_mode") var chatMode: Boolean = false,
    @ColumnInfo(name = "chat_name") @Json(name = "chat_name") var chatName: String = "",
    @ColumnInfo(name = "chat_gender") @Json(name = "chat_gender") var chatGender: Int = 1,
    @ColumnInfo(name = "chat_dec") @Json(name = "chat_dec") var chatDec: String = "",
    @ColumnInfo(name = "user_name") @Json(name = "user_name") var userName: String = "",
    @ColumnInfo(name = "user_id") @Json(name = "user_id") var userId: Int = 0,
    @ColumnInfo(name = "tag_list") @Json(name = "tag_list") var roleTag: String = "",
    @ColumnInfo(name = "card_list") @Json(name = "card_list") var cards: List<RoleCard> = emptyList(),
    @ColumnInfo(name = "scenario_list") @Json(name = "scenario_list") var scenarioList: List<Scenario> = emptyList(),
)
