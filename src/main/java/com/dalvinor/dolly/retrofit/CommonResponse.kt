/*
 * Models a server reply as a numeric code, an optional payload of type T, a server time string and
 * a message that defaults to empty.
 */
package com.dalvinor.dolly.retrofit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommonResponse<T>(
    /**
     * 返回码
     */
    @Json(name = "code") val code: Int,
    /**
     * 返回的数据
     */
    @Json(name = "data") val data: T? = null,
    /**
     * 服务器时间
     */
    @Json(name = "time") val time: String,
    @Json(name = "msg") val msg: String = ""
)
