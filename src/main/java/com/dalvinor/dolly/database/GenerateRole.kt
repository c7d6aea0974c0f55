package com.dalvinor.dolly.database

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dalvinor.dolly.model.ScenarioCreate
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/*
* 角色创建实体类
* */
@Entity
@JsonClass(generateAdapter = true)
@Parcelize
data class GenerateRole(
    @PrimaryKey(autoGenerate = false)
    @Json(name = "id")
    @ColumnInfo(name = "id")
    val roleId: Int = 0,
    @Json(name = "nick_name")
    @ColumnInfo(name = "nick_name")
    var nickName: String = "",
    @Json(name = "avatar")
    @ColumnInfo(name = "avatar")
    var avatar: String = "",
    @Json(name = "gender")
    @ColumnInfo(name = "gender")
    var gender: Int = 2,
    @Json(name = "nsfw")
    @ColumnInfo(name = "nsfw")
    var nsfw: Boolean = true,
    @Json(name = "public")
    @ColumnInfo(name = "public")
    var isPublic: Boolean = true,
    @Json(name = "category")
    @ColumnInfo(name = "category")
    var category: Int = 2,
    @Json(name = "introduction")
    @ColumnInfo(name = "introduction")
    var introduction: String = "",
    @Json(name = "search_tag")
    @ColumnInfo(name = "search_tag")
    var keywords: List<String> = listOf(),
    @Json(name = "description")
    @ColumnInfo(name = "description")
    var description: String = "",
    @Json(name = "scenario")
    @ColumnInfo(name = "scenario")
    var scenario: String = "",
    @Json(name = "first_message")
    @ColumnInfo(name = "first_message")
    var firstMessage: String = "",
    @Json(name = "chat_example")
    @ColumnInfo(name = "chat_example")
    var chatExample: String = "",
    @Json(name = "card_list")
    @ColumnInfo(name = "card_list")
    var cards: List<GenerateCardInfo> = listOf(),
    @Json(name = "scenario_list")
    @ColumnInfo(name = "scenario_list")
    var scenarioList: List<ScenarioCreate> = listOf(),
    @Json(name = "create_id")
    @ColumnInfo(name = "create_id")
    val createId: Int = -1,
    @Json(name = "bot_id")
    @ColumnInfo(name = "bot_id")
    val botId: Int = -1,
    @Json(name = "status")
    @ColumnInfo(name = "status")
    val status: Int = 0,
    @Json(name = "statusReply")
    @ColumnInfo(name = "statusReply")
    val statusReply: String = "",
    @Json(name = "create_time")
    @ColumnInfo(name = "create_time")
    val createTime: Long = System.currentTimeMillis()
) : Parcelable
