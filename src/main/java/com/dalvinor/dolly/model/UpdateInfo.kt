package com.dalvinor.dolly.model

import com.squareup.moshi.Json

/**
 * The update prompt of system/conf (guid_detail): up 1 shows it, mup 0 lets the user close it.
 */
data class UpdateInfo(
    @Json(name = "up")
    val up: Int = 0,
    @Json(name = "mup")
    val mup: Int = 0,
    @Json(name = "params")
    val params: UpdateParams? = null
)

/**
 * The prompt's text (des), button label (bt) and store link (ll).
 */
data class UpdateParams(
    @Json(name = "des")
    val des: String? = null,
    @Json(name = "bt")
    val bt: String? = null,
    @Json(name = "ll")
    val ll: String? = null
)
