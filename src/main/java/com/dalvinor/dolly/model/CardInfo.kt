/*
 * Holds card counts, a discount and unlock prices decoded by Moshi, with every field defaulting to
 * zero when its key is absent.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardInfo(
    @Json(name = "all_card_num") val allCardNum: Int = 0,
    @Json(name = "discount") val discount: Double = 0.0,
    @Json(name = "unlock_all_old_price") val unlockAllOldPrice: Int = 0,
    @Json(name = "unlock_all_price") val unlockAllPrice: Int = 0,
    @Json(name = "unlock_card_num") val unlockCardNum: Int = 0
)
