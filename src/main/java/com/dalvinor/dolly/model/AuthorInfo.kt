package com.dalvinor.dolly.model

import com.squareup.moshi.Json

/**
 * The answer of user/author_page: the author and one page of the author's characters.
 */
data class AuthorInfo(
    @Json(name = "user_info")
    val userInfo: AuthorUserInfo? = null,
    @Json(name = "list")
    val roles: List<AuthorRole>? = null
)
