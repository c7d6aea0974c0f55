/*
 * Image reference holding a single url, which is empty when the key is absent.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Avatar (
    @Json(name = "url")
    val url : String = ""
        )
    {
}
