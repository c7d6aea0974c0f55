/*
 * Holds the scenario_list array: empty when the key is absent, null when sent as null.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScenarioResp(
    @Json(name = "scenario_list")
    val list: List<Scenario>? = emptyList()
)
