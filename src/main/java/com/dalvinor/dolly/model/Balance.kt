/*
 * Account balance holding one surplus count, which is zero when the key is absent from the JSON.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Balance(
    @Json(name = "surplus")
    val surplus: Int = 0
) {

}
