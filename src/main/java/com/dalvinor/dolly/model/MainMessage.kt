/*
 * Holds one entry decoded by Moshi from JSON with snake_case keys, where every property has a
 * default so a missing key decodes as zero, false, an empty string or an empty object.
 * toCacheProfile then copies a subset of these fields into a CacheProfile, turning some of them
 * into the forms the cache stores.
 */
package com.dalvinor.dolly.model

import app.chat.CustomerManager
import com.dalvinor.dolly.database.cache.profile.CacheProfile
import com.dalvinor.dolly.database.cache.profile.ProfileManager
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter uses the constructor defaults for absent keys. Only chatModel is nullable,
 * so an explicit JSON null for any other property makes decoding throw a JsonDataException instead
 * of falling back to the default.
 */
@JsonClass(generateAdapter = true)
data class MainMessage(
    @Json(name = "u_time") val updateTime: String = "",
    @Json(name = "last_reply_time_int") val replyTime: Long = 0,
    @Json(name = "ai_type") val aiType: Int = 0,
    @Json(name = "app_id") val appId: Int = 0,
    @Json(name = "app_name") val appName: String = "",
    @Json(name = "avatar") val avatar: Avatar = Avatar(),
    @Json(name = "avatar_detail") val avatarDetail: String = "",
    @Json(name = "background_img") val backgroundImg: String = "",
    @Json(name = "bot_id") val botId: Int = 0,
    @Json(name = "brainwash_template_id") val brainwashTemplateId: Int = 0,
    @Json(name = "c_time") val cTime: String = "",
    @Json(name = "card_num") val cardNum: Int = 0,
    @Json(name = "category") val category: Int = 0,
    @Json(name = "chat_dec") val chatDec: String = "",
    @Json(name = "chat_example") val chatExample: String = "",
    @Json(name = "chat_gender") val chatGender: Int = 0,
    @Json(name = "chat_model") val chatModel: Map<String, String>? = emptyMap(),
    @Json(name = "chat_name") val chatName: String = "",
    @Json(name = "chat_num") val chatNum: Int = 0,
    @Json(name = "click_num") val clickNum: Int = 0,
    @Json(name = "collect_num") val collectNum: Int = 0,
    @Json(name = "cover_image") val coverImage: Cover = Cover(),
    @Json(name = "description") val description: String = "",
    @Json(name = "draft_id") val draftId: Int = 0,
    @Json(name = "first_message") val firstMessage: String = "",
    @Json(name = "gender") val gender: Int = 0,
    @Json(name = "id") val messageId: Int = 0,
    @Json(name = "intimacy_value") val intimacyValue: Int = 0,
    @Json(name = "is_collect") val isCollect: Boolean = false,
    @Json(name = "is_translate") val isTranslate: Int = 0,
    @Json(name = "is_vip") val isVip: Int = 0,
    @Json(name = "last_chat_id") val lastChatId: Int = 0,
    @Json(name = "last_reply") val lastReply: String = "",
    @Json(name = "last_reply_time") val lastReplyTime: String = "",
    @Json(name = "min_chat_num") val minChatNum: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "personality") val personality: String = "",
    @Json(name = "point") val point: Int = 0,
    @Json(name = "pro_point") val proPoint: Int = 0,
    @Json(name = "really_collect_num") val reallyCollectNum: Int = 0,
    @Json(name = "role") val role: String = "",
    @Json(name = "scenario") val scenario: String = "",
    @Json(name = "score") val score: Int = 0,
    @Json(name = "search_tag") val searchTag: String = "",
    @Json(name = "show_id") val showId: Int = 0,
    @Json(name = "sort") val sort: Int = 0,
    @Json(name = "star") val star: Int = 0,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "tag_id_string") val tagIdString: String = "",
    @Json(name = "type") val type: Int = 0,
    @Json(name = "unread_num") val unreadNum: Int = 0,
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "user_info") val userInfo: Name = Name(),
    @Json(name = "tag_list") val tagList: List<TagList> = emptyList()
) {
    /** Builds a cached profile entry, keyed by the current customer's id and this entry's id. */
    fun toCacheProfile(): CacheProfile {
        // Inside run, cache becomes the innermost receiver, so any member of it with the same name
        // as a property used below would win over this class's property. The CacheProfile built in
        // the block is what run returns.
        return ProfileManager.cache.run {
            // cacheId joins the customer id, the word relation and messageId: customer 42 and
            // messageId 7 give "42:relation:7". With no customer, the null id is written as
            // "null". isCollect is stored as 1 or 0, and canGetImage is always false. chatMode is
            // true only when chatModel has at least one entry, so null and an empty map both give
            // false. roleTag joins tag names with the default ", " separator: tags a and b give
            // "a, b", and no tags give an empty string.
            CacheProfile(
                cacheId = "${CustomerManager.getCustomer()?.id}:relation:$messageId",
                avatar = avatar.url,
                id = messageId,
                intimacyValue = intimacyValue,
                canGetImage = false,
                scenario = scenario,
                name = name,
                cardNum = cardNum,
                personality = personality,
                point = point,
                gender = gender,
                isCollect = if (isCollect) 1 else 0,
                backgroundImg = backgroundImg,
                chatMode = !chatModel.isNullOrEmpty(),
                chatName = chatName,
                chatGender = chatGender,
                chatDec = chatDec,
                userName = userInfo.name,
                userId = userInfo.id,
                roleTag = tagList.joinToString { it.tagName }
            )
        }
    }
}
