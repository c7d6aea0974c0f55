/*
 * Holds one group-history record decoded from JSON with Moshi. Every property has a default, so a
 * key missing from the JSON leaves that default in place. Several JSON keys map to differently
 * named properties: show_background becomes personality, background becomes scenario, u_time
 * becomes updateTime and last_reply_time_int becomes replyTime. cacheProfile copies the group
 * fields into the local profile store and picks the update or insert path.
 */
package com.dalvinor.dolly.model

import com.dalvinor.dolly.database.cache.group.GroupProfile
import com.dalvinor.dolly.database.cache.group.GroupProfileDatabase
import com.dalvinor.dolly.database.cache.group.groupCacheKey
import com.dalvinor.dolly.database.cache.group.profileCache
import com.dalvinor.dolly.database.cache.group.updateProfile
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi pairs this class with GroupHistoryJsonAdapter in the same
 * package, and that adapter applies these constructor defaults for absent keys.
 */
@JsonClass(generateAdapter = true)
data class GroupHistory(
    @Json(name = "avatar")
    val avatar: Cover = Cover(),
    @Json(name = "background_img")
    val backgroundImg: String = "",
    @Json(name = "card_num")
    val cardNum: Int = 0,
    @Json(name = "chat_dec")
    val chatDec: String = "",
    @Json(name = "chat_example")
    val chatExample: String = "",
    @Json(name = "chat_gender")
    val chatGender: Int = 0,
    @Json(name = "chat_name")
    val chatName: String = "",
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "intimacy_value")
    val intimacyValue: Int = 0,
    @Json(name = "last_reply")
    val lastReply: String = "",
    @Json(name = "u_time")
    val updateTime: String = "",
    @Json(name = "last_reply_time_int")
    val replyTime: Long = 0L,
    @Json(name = "group_name")
    val groupName: String = "",
    @Json(name = "show_background")
    val personality: String = "",
    @Json(name = "point")
    val point: Int = 0,
    @Json(name = "pro_point")
    val proPoint: Int = 0,
    @Json(name = "background")
    val scenario: String = "",
    @Json(name = "user_info")
    val userInfo: Name? = null,
    @Json(name = "tag_list")
    val tagList: List<Map<String, String>>? = emptyList(),
    @Json(name = "roles_detail")
    val rolesDetail: List<GroupRolesDetail> = emptyList(),

    ) {

    // Updates the cached profile when it is already known, otherwise inserts a new one.
    suspend fun cacheProfile() {
        // Both lookups use the key from groupCacheKey(id), and the in-memory profileCache is
        // checked first. Because || short-circuits, the database count query runs only when the
        // cache has no entry.
        if (profileCache[groupCacheKey(id)] != null || GroupProfileDatabase.DaoProvider.dao.countByCacheId(groupCacheKey(id)) > 0) {
            updateProfile(id) {
            }
        } else {
            // A null userInfo stores creatorId 0 and creatorName "". For roleTag, tagList
            // [{tag_name: "a"}, {x: "y"}, {tag_name: "b"}] gives "a,b", because entries without
            // tag_name are dropped, and a null tagList gives "". lastReply, updateTime, replyTime,
            // proPoint, chatExample and backgroundImg are not copied.
            GroupProfileDatabase.DaoProvider.dao.insertProfile(
                GroupProfile(
                    cacheId = groupCacheKey(id),
                    avatar = avatar.url,
                    name = groupName,
                    id = id,
                    intimacyValue = intimacyValue,
                    scenario = scenario,
                    cardNum = cardNum,
                    personality = personality,
                    point = point,
                    chatName = chatName,
                    chatGender = chatGender,
                    chatDec = chatDec,
                    creatorId = userInfo?.id ?: 0,
                    creatorName = userInfo?.name ?: "",
                    roleTag = tagList?.map { it["tag_name"].orEmpty() }?.filter { it.isNotEmpty() }
                        ?.joinToString(",") ?: "",
                    rolesDetail = rolesDetail
                )
            )
        }
    }

}
