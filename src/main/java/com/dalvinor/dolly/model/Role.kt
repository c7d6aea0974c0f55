/*
 * Role holds a role record decoded from JSON by Moshi, with a default for every field so a missing
 * key leaves zero, an empty string, an empty list or a fresh nested object. toCacheProfile copies
 * part of the record into a CacheProfile keyed by the current customer and the role id. Nested
 * values such as the avatar URL, the owner's id and name, and the tag names are flattened into
 * plain fields on the way.
 */
package com.dalvinor.dolly.model

import com.dalvinor.dolly.database.cache.profile.CacheProfile
import com.dalvinor.dolly.database.cache.profile.ProfileManager
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.chat.CustomerManager

/**
 * Moshi codegen builds the adapter for this class, and the constructor defaults apply whenever a
 * key is absent from the JSON.
 */
@JsonClass(generateAdapter = true)
data class Role(
    @Json(name = "avatar")
    val avatar: Avatar = Avatar(),
    @Json(name = "avatar_detail")
    val avatarDetail: String = "",
    @Json(name = "background_img")
    val backgroundImg: String = "",
    @Json(name = "card_num")
    val cardNum: Int = 0,
    @Json(name = "collect_num")
    val collectNum: Int = 0,
    @Json(name = "cover_image")
    val coverImage: Cover = Cover(),
    @Json(name = "first_message")
    val firstMessage: String = "",
    @Json(name = "description")
    val description: String = "",
    @Json(name = "gender")
    val gender: Int = 0,
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "intimacy_value")
    val intimacyValue: Int = 0,
    @Json(name = "is_collect")
    var isCollect: Boolean = false,
    @Json(name = "is_vip")
    val isVip: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "personality")
    val personality: String = "",
    @Json(name = "point")
    val point: Int = 0,
    @Json(name = "role_id")
    val roleId: Int = 0,
    @Json(name = "scenario")
    val scenario: String = "",
    @Json(name = "show_id")
    val showId: String = "",
    @Json(name = "tag_list")
    val tagList: List<TagList> = emptyList(),
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "user_info")
    val userInfo: Name = Name(),
    @Json(name = "r_type")
    val rType: Int = 0,
    @Json(name = "roles_detail")
    val rolesDetail:List<GroupRolesDetail> = emptyList(),
    @Json(name = "chat_example")
    val chatExample: String = "",
    @Json(name = "status")
    val status: Int = 0,
) {
    // The key joins the customer id and role id. Customer 7 and role 42 give "7:relation:42"; with
    // no customer the template prints null, giving "null:relation:42".
    fun toCacheProfile(): CacheProfile {
        val LruCache = ProfileManager.cache
        val currentUser = CustomerManager.getCustomer()
        val uniqueKey = "${currentUser?.id}:relation:${this.id}"
        // canGetImage is always false and isCollect becomes 1 or 0. userId and userName come from
        // the nested userInfo, not from this role's own userId. Tag names are joined with ", ", so
        // an empty tag list yields an empty string.
        val newProfile = CacheProfile(
            cacheId = uniqueKey,
            avatar = this.avatar.url,
            id = this.id,
            intimacyValue = this.intimacyValue,
            canGetImage = false,
            scenario = this.scenario,
            name = this.name,
            cardNum = this.cardNum,
            personality = this.personality,
            point = this.point,
            gender = this.gender,
            isCollect = if (this.isCollect) 1 else 0,
            backgroundImg = this.backgroundImg,
            userId = this.userInfo.id,
            userName = this.userInfo.name,
            roleTag = this.tagList.joinToString { it.tagName }
        )
        return newProfile
    }
}
