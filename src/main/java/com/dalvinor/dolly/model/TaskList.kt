/*
 * Groups eight named tasks from one JSON object; each defaults to an empty Task, so a response
 * missing any of them still yields a complete list.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaskList(
    @Json(name = "ad_buy_page")
    val adBuyPage: Task = Task(),
    @Json(name = "ad_chat_page")
    val adChatPage: Task = Task(),
    @Json(name = "ad_normal")
    val adNormal: Task = Task(),
    @Json(name = "enter_code")
    val enterCode: Task = Task(),
    @Json(name = "evaluation")
    val evaluation: Task = Task(),
    @Json(name = "invite")
    val invite: Task = Task(),
    @Json(name = "share")
    val share: Task = Task(),
    @Json(name = "sign_in")
    val signIn: Task = Task()
)
