/*
 * Holds a cost together with model and param lists; neither list has a default, so both must be
 * supplied.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenerateData(
    @Json(name = "cost") val price: Int = 0,
    @Json(name = "model_list") val modelCollections: ModelList,
    @Json(name = "param_list") val parameterCollections: ParamList
)
