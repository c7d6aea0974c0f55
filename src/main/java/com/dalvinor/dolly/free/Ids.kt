/*
 * JSON form of four string ids under the keys ad_buy_page_id, ad_chat_page_id, ad_normal_id and
 * ad_sign_page_id; an absent key gives an empty string.
 */
package com.dalvinor.dolly.free

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Ids(
    @Json(name = "ad_buy_page_id")
    val buyPage: String = "",
    @Json(name = "ad_chat_page_id")
    val chatId: String = "",
    @Json(name = "ad_normal_id")
    val buyDialog: String = "",
    @Json(name = "ad_sign_page_id")
    val singId: String = "",
)
