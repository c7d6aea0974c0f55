// Stand-in for the app's backend, for tests and the start command: the calls of the app's
// ApiService (app/api/ApiService.kt): invite and share data, ad ids, daily sign-in, rewards,
// tasks, products, account binding, password, deletion, reports and feedback, the message centre
// and the AI image tasks.
package standin

private val TASK_NAMES = mapOf("normal" to "ad_normal", "ad_in_buy_page" to "ad_buy_page", "ad_in_chat_page" to "ad_chat_page")

object AccountRoutes {
    val routes: Map<String, Handler> = mapOf(
        "u/share_info" to { c: Call ->
            val a = c.user()
            mapOf(
                "invite_code" to a.inviteCode, "invite_uid" to a.id, "invite_user_code" to a.boundInviteCode,
                "share_content" to c.state.seed["share_content"].toString() + a.inviteCode,
                "status" to if (a.boundInviteCode.isEmpty()) 0 else 1,
            )
        },
        "common/ad_ids" to { c: Call -> c.user(); c.state.seedObject("ad_ids").map },
        "u/sign_in" to { c: Call ->
            val a = c.user()
            val today = StandInState.day()
            if (a.lastSignDate == today) throw ApiError(0, "already signed in today")
            val day = signedDays(a) % 7 + 1
            val reward = bonusList(c, a)[day - 1] * if (c.p.int("ad_status") == 1) 2 else 1
            a.signDays = day
            a.lastSignDate = today
            c.state.reward(a, reward, TYPE_REWARD)
            mapOf("point" to reward, "surplus" to a.point)
        },
        "u/sign_in_info" to { c: Call ->
            val a = c.user()
            val days = signedDays(a)
            fun list(key: String) = (c.state.seed[key] as? List<*>).orEmpty().mapIndexed { i, r ->
                mapOf("days" to i + 1, "reward" to (r as Number).toInt(), "is_sign" to (i < days))
            }
            mapOf(
                "sign_days" to days, "is_sign" to (a.lastSignDate == StandInState.day()),
                "task_list" to list("daily_bonus"), "vip_task_list" to list("vip_daily_bonus"),
            )
        },
        "u/ad_reward" to { c: Call ->
            val a = c.user()
            val type = c.p.str("ad_type")
            val task = c.state.seed.maps("tasks").firstOrNull { it.str("type") == type } ?: throw ApiError(0, "unknown ad_type $type")
            val done = rewardsToday(a)
            if ((done[type] ?: 0) >= task.int("max_num")) throw ApiError(0, "no more rewards today")
            done.merge(type, 1, Int::plus)
            val reward = task.int("point")
            c.state.reward(a, reward, REWARD_TYPES[type] ?: TYPE_REWARD)
            mapOf("point" to reward, "surplus" to a.point)
        },
        "u/task_list" to { c: Call ->
            val a = c.user()
            val done = rewardsToday(a)
            c.state.seed.maps("tasks").map {
                val type = it.str("type")
                val num = when (type) {
                    "sign_in" -> if (a.lastSignDate == StandInState.day()) 1 else 0
                    "enter_code" -> if (a.boundInviteCode.isEmpty()) 0 else 1
                    "invite" -> c.state.accounts.count { other -> other.boundInviteCode == a.inviteCode }
                    else -> done[type] ?: 0
                }
                mapOf(
                    "icon" to c.state.url(it.str("icon")), "max_num" to it.int("max_num"), "msg" to it.str("msg"), "num" to num,
                    // The list names the ad tasks by their entry, not by the ad_type of their reward.
                    "point" to it.str("point"), "title" to it.str("title"), "type" to (TASK_NAMES[type] ?: type),
                )
            }
        },
        "common/product_list" to { c: Call ->
            val a = c.user()
            val products = c.state.seedObject("products")
            mapOf("first_pay" to products.map["first_pay"].takeIf { a.purchases.isEmpty() }, "list" to products.list("list"))
        },
        "u/bind_invite_code" to { c: Call ->
            val a = c.user()
            val code = c.p.str("code").trim()
            val inviter = c.state.accounts.firstOrNull { !it.deleted && it.inviteCode.equals(code, true) } ?: throw ApiError(0, "invalid invite code")
            if (inviter === a) throw ApiError(0, "own invite code")
            if (a.boundInviteCode.isNotEmpty()) throw ApiError(0, "invite code already entered")
            a.boundInviteCode = inviter.inviteCode
            val tasks = c.state.seed.maps("tasks")
            c.state.reward(a, tasks.firstOrNull { it.str("type") == "enter_code" }?.int("point") ?: 0, TYPE_INVITE_CODE)
            c.state.reward(inviter, tasks.firstOrNull { it.str("type") == "invite" }?.int("point") ?: 0, TYPE_INVITE)
            mapOf("surplus" to a.point)
        },
        "u/bind_account" to { c: Call ->
            val a = c.user()
            val email = c.p.str("email").trim()
            if (email.isEmpty() || c.p.str("pwd").isEmpty()) throw ApiError(0, "email and password required")
            if (c.state.accounts.any { it !== a && !it.deleted && it.email.equals(email, true) }) throw ApiError(0, "email already bound")
            a.email = email
            a.password = c.p.str("pwd")
            emptyMap<String, Any?>()
        },
        "u/change_password" to { c: Call ->
            val a = c.user()
            if (c.p.str("old_pd") != a.password) throw ApiError(-61005, "wrong old password")
            if (c.p.str("new_pd_1").isEmpty() || c.p.str("new_pd_1") != c.p.str("new_pd_2")) throw ApiError(0, "new passwords differ")
            a.password = c.p.str("new_pd_1")
            emptyMap<String, Any?>()
        },
        "u/del_account" to { c: Call ->
            c.user().deleted = true
            emptyMap<String, Any?>()
        },
        "u/report" to { c: Call ->
            val a = c.user()
            c.state.reports.add(c.p.map + ("user_id" to a.id))
            emptyMap<String, Any?>()
        },

        // Message centre
        "u/message/list" to { c: Call ->
            val a = c.user()
            mapOf("list" to c.state.notices.filter { it.userId == a.id }.reversed().page(c.p).map {
                mapOf(
                    "id" to it.id, "user_id" to it.userId, "type" to it.type, "title" to it.title, "image" to it.image,
                    "content" to it.content, "detail" to it.detail, "c_time" to StandInState.time(it.created), "status" to it.status,
                )
            })
        },
        "u/message/unread_num" to { c: Call ->
            val a = c.user()
            mapOf("unread_num" to c.state.notices.count { it.userId == a.id && it.status == 0 })
        },
        "u/message/read" to { c: Call ->
            val a = c.user()
            c.state.notices.firstOrNull { it.userId == a.id && it.id == c.p.int("id") }?.status = 1
            emptyMap<String, Any?>()
        },
        "u/message/del" to { c: Call ->
            val a = c.user()
            if (!c.state.notices.removeIf { it.userId == a.id && it.id == c.p.int("id") }) throw ApiError(0, "message not found")
            emptyMap<String, Any?>()
        },
        "u/message/clear_unread" to { c: Call ->
            val a = c.user()
            c.state.notices.filter { it.userId == a.id }.forEach { it.status = 1 }
            emptyMap<String, Any?>()
        },

        // AI image tasks (done at once; the image is a placeholder the stand-in serves)
        "task/image_task/conf" to { c: Call -> c.user(); c.state.withUrls(c.state.seed["generate"]) },
        "task/image_task/random_param" to { c: Call ->
            c.user()
            // One option per keyword group, from the list of the NSFW setting.
            val options = if (c.p.int("nsfw") == 1) "nsfw_on" else "nsfw_off"
            mapOf("param_list" to keywordGroups(c).map { it.map + ("value" to listOfNotNull(it.list(options).randomOrNull())) })
        },
        "task/post_image_task" to { c: Call ->
            // Multipart: no token comes with it, so the task goes to the account of the last call.
            val a = c.state.lastActive ?: throw ApiError(-2, "token expired")
            val part = c.parts.firstOrNull()
            part?.let {
                val name = "upload/${c.state.newId()}.png"
                c.state.files[name] = Upload(name, it.contentType.replace("*", "png"), it.bytes)
            }
            newAiTask(c, a, type = 1)
        },
        "task/post_text_task" to { c: Call -> newAiTask(c, c.user(), type = 0) },
        "task/image_task/list" to { c: Call ->
            val a = c.user()
            val status = c.p.map["status"]?.let { c.p.int("status") }
            c.state.aiTasks.filter { it.userId == a.id && (status == null || it.status == status) }.reversed().page(c.p).map {
                mapOf("id" to it.id, "status" to it.status, "img" to it.img, "type" to it.type, "num" to it.num, "style" to it.style, "detail" to it.detail)
            }
        },
        "task/image_task/del" to { c: Call ->
            val a = c.user()
            if (!c.state.aiTasks.removeIf { it.userId == a.id && it.id == c.p.int("task_id") }) throw ApiError(0, "task not found")
            emptyMap<String, Any?>()
        },
    )

    private fun newAiTask(c: Call, a: Account, type: Int): Map<String, Any?> {
        if (a.banned) throw ApiError(-3, "account banned")
        val cost = (c.state.seedObject("generate").int("cost")) * c.p.int("num", 1).coerceAtLeast(1)
        c.state.charge(a, cost, TYPE_AI)
        val task = AiImageTask(c.state.newId(), a.id).apply {
            this.type = type
            num = c.p.int("num", 1).coerceAtLeast(1)
            // The app sends real (0) or fantasy as type and reads it back as the task's style.
            style = c.p.int("type")
            img = (1..num).joinToString(",") { c.state.url("seed/ai_${id}_$it.png") }
            detail = mapOf(
                "model" to c.p.str("model"), "style" to c.p.map["style"], "gender" to c.p.int("gender", 2), "age" to c.p.str("age"),
                "height" to c.p.str("height"), "workflow_type" to c.p.str("workflow_type"), "is_nsfw" to c.p.str("is_nsfw"),
                "text_input" to c.p.str("text_input"),
                // Keywords come as one list of prompts per group code.
                "param" to keywordGroups(c).map { it.str("code") }.filter { c.p.has(it) }.associateWith { c.p.list(it) },
            )
        }
        c.state.aiTasks.add(task)
        return mapOf("task_id" to task.id, "surplus" to a.point)
    }

    /** The keyword groups of the generate screen. */
    @Suppress("UNCHECKED_CAST")
    private fun keywordGroups(c: Call): List<Params> =
        Params(c.state.seedObject("generate").map["param_list"] as? Map<String, Any?> ?: emptyMap()).maps("param_list")

    /** Days signed in a row that still count: the run ends when a day was skipped. */
    private fun signedDays(a: Account): Int {
        val today = StandInState.day()
        val yesterday = StandInState.day(System.currentTimeMillis() - 86_400_000L)
        return when (a.lastSignDate) {
            today -> a.signDays
            yesterday -> if (a.signDays >= 7) 0 else a.signDays
            else -> 0
        }
    }

    private fun bonusList(c: Call, a: Account): List<Int> =
        (c.state.seed[if (a.status == 2) "vip_daily_bonus" else "daily_bonus"] as? List<*>).orEmpty().map { (it as Number).toInt() }

    private fun rewardsToday(a: Account): MutableMap<String, Int> {
        val today = StandInState.day()
        if (a.rewardDay != today) {
            a.rewardDay = today
            a.rewardsToday.clear()
        }
        return a.rewardsToday
    }
}
