/*
 * Holds a download task's numeric id, read from the JSON key task_id, and defaults to 0.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MakeDownload(@Json(name = "task_id") val taskId: Int = 0)
