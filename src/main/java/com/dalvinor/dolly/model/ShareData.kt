/*
 * Holds invite codes, the inviter id, share text and reward-claim status read from JSON; any
 * missing key falls back to an empty string or zero.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareData(
    @Json(name = "invite_code")
    val inviteCode: String = "",
    //邀请码
    @Json(name = "invite_uid")
    val inviteUid: Int = 0,
    //邀请人id
    @Json(name = "invite_user_code")
    val inviteUserCode: String = "",
    //自己的邀请码
    @Json(name = "share_content")
    val shareContent: String = "",
    //文案
    @Json(name = "status")
    val status: Int = 0 //奖励领取状态

)
