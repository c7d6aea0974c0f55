/*
 * Holds the group id returned under "role_group_id", defaulting to 0.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class CreateResult(
  @Json(name = "role_group_id")
  public val groupId: Int = 0,
)
