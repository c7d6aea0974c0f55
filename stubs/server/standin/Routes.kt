// Stand-in for the app's backend, for tests and the start command: the endpoint table, and the
// start and sign-in path (system/conf, u/info, u/login, u/get_act_list, the VIP plan, u/update,
// u/name, system/upload).
package standin

typealias Handler = (Call) -> Any?

object Routes {
    /** POST endpoints answering in the CommonResponse envelope; the handler returns its data. */
    val json: Map<String, Handler> by lazy { StartRoutes.routes + ChatRoutes.routes + MoreRoutes.routes + AccountRoutes.routes }

    /** SSE chat streams (GET): the handler returns the reply text, or throws ApiError. */
    val streams: Map<String, (Call) -> String> by lazy { ChatRoutes.streams }
}

fun <T> List<T>.page(p: Params): List<T> = drop((p.page - 1) * p.size).take(p.size)

fun StandInState.customer(a: Account): Map<String, Any?> {
    val limits = seedObject("ad_limits")
    return mapOf(
        "ad_buy_page_max_num" to limits.int("ad_buy_page_max_num"),
        "ad_buy_page_num" to (a.rewardsToday["ad_in_buy_page"] ?: 0),
        "ad_chat_page_interval" to limits.int("ad_chat_page_interval"),
        "ad_normal_max_num" to limits.int("ad_normal_max_num"),
        "ad_normal_num" to (a.rewardsToday["normal"] ?: 0),
        "age" to a.age,
        "fcm_tag" to listOf("all", "user_${a.id}"),
        "gender" to a.gender,
        "head_img" to a.headImg,
        "id" to a.id,
        "name" to a.name,
        "nsfw_status" to a.nsfwStatus,
        "point" to a.point,
        "card_num" to a.cardNum,
        "status" to a.status,
        "email" to a.email,
        "gender_filter" to a.genderFilter,
    )
}

object StartRoutes {
    val routes: Map<String, Handler> = mapOf(
        "system/conf" to { c: Call ->
            val s = c.state.seedObject("system")
            mapOf(
                "auto_translate" to s.int("auto_translate"),
                "contact_us_url" to s.str("contact_us_url"),
                "result" to (s.map["result"] == true),
                "app_notice" to s.str("app_notice"),
                "download_chat_cost" to c.state.cost("download_chat_cost"),
                "moment_cost" to c.state.cost("moment_cost"),
                "guid_detail" to s.map["guid_detail"],
            )
        },
        "u/info" to { c: Call -> c.state.customer(c.user()) },
        "u/login" to { c: Call -> login(c) },
        "u/get_act_list" to { c: Call ->
            c.user()
            val a = c.state.seedObject("activity")
            mapOf(
                "first_time" to a.str("first_time"),
                "first_timestamp" to a.int("first_timestamp"),
                "countdown" to a.int("countdown"),
                "act_list" to a.maps("act_list").map { act ->
                    act.map + mapOf(
                        "pic_url" to c.state.url(act.str("pic_url")),
                        "icon_url" to c.state.url(act.str("icon_url")),
                        "banner_url" to c.state.url(act.str("banner_url")),
                    )
                },
            )
        },
        "common/vip_page_info" to { c: Call ->
            c.state.seedObject("vip").maps("page_info").map { mapOf("content" to it.str("content"), "icon" to c.state.url(it.str("icon"))) }
        },
        "common/vip_product_id" to { c: Call ->
            val v = c.state.seedObject("vip")
            mapOf("price" to v.double("price"), "vip_product_id" to v.str("vip_product_id"))
        },
        "u/update" to { c: Call ->
            val a = c.user()
            val p = c.p
            if (p.has("nick_name")) a.name = p.str("nick_name")
            if (p.has("avatar_url")) a.headImg = p.str("avatar_url")
            if (p.has("age")) a.age = p.int("age")
            if (p.has("nsfw")) a.nsfwStatus = p.int("nsfw")
            if (p.has("fcm_token")) a.fcmToken = p.str("fcm_token")
            if (p.has("gender")) a.gender = p.int("gender")
            emptyMap<String, Any?>()
        },
        "u/name" to { c: Call ->
            c.user()
            val names = (c.state.seed["names"] as? List<*>).orEmpty().map { it.toString() }
            mapOf("list" to names.shuffled().take(5))
        },
        "system/upload" to { c: Call ->
            val part = c.parts.firstOrNull { it.fileName != null } ?: c.parts.firstOrNull() ?: throw ApiError(0, "no file")
            val ext = part.fileName.orEmpty().substringAfterLast('.', "").takeIf { it.length in 1..4 && it.all(Char::isLetterOrDigit) }
                ?: part.contentType.substringAfter('/', "bin").substringBefore(';').replace("*", "png")
            val name = "upload/${c.state.newId()}.$ext"
            c.state.files[name] = Upload(name, part.contentType.replace("*", "png"), part.bytes)
            mapOf("url" to c.state.url(name))
        },
    )

    /** Guest sign-in by device ("visitor"), or email and password (a new email makes an account). */
    private fun login(c: Call): Map<String, Any?> {
        val p = c.p
        val state = c.state
        val platform = p.str("third_platform", "visitor")
        val account = if (platform == "email") {
            val email = p.str("email").trim()
            if (email.isEmpty()) throw ApiError(0, "email required")
            val found = state.accounts.firstOrNull { !it.deleted && it.email.equals(email, true) }
            when {
                found == null -> state.newAccount().apply { this.email = email; password = p.str("password"); this.platform = "email" }
                found.password != p.str("password") -> throw ApiError(0, "wrong email or password")
                else -> found
            }
        } else {
            val device = p.str("third_did")
            state.accounts.firstOrNull { !it.deleted && it.platform == "visitor" && device.isNotEmpty() && it.deviceId == device }
                ?: state.newAccount().apply { deviceId = device }
        }
        if (account.banned) throw ApiError(-3, "account banned")
        if (p.has("referrer")) account.referrer = p.str("referrer")
        state.lastActive = account
        return mapOf("token" to state.newToken(account))
    }
}
