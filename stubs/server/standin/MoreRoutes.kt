// Stand-in for the app's backend, for tests and the start command: characters made by users
// (drafts published at once), groups, group chat history and cards, scenes, moments, chat
// downloads, the VIP plan and orders, gem records.
package standin

import java.util.Calendar

fun StandInState.groupDetail(g: Group, a: Account): Map<String, Any?> {
    val info = a.groupChatInfo[g.id]
    return mapOf(
        "avatar" to mapOf("url" to url(g.avatar)), "background" to g.scenario,
        "background_img" to chatBackgroundUrl(a, g.id, g.background), "can_get_image" to g.cards.isNotEmpty(),
        "card_num" to g.cards.size, "category" to g.category, "chat_dec" to (info?.dec ?: ""), "chat_gender" to (info?.gender ?: a.gender),
        "chat_name" to (info?.name ?: a.name), "chat_num" to groupConversation(a.id, g.id).size, "cover_image" to mapOf("url" to url(g.avatar)),
        "create_type" to g.createType, "describe" to g.describe, "group_avatar" to url(g.avatar), "group_avatar_detail" to "",
        "group_name" to g.name, "id" to g.id, "intimacy_value" to groupIntimacyOf(a, g.id),
        "is_collect" to if (g.id in a.groupFavourites) 1 else 0, "is_public" to g.isPublic, "point" to g.point,
        "roles_detail" to groupRoles(g), "roles_relationship" to g.relationship, "show_background" to g.describe,
        "tag_list" to emptyList<Any>(), "user_id" to g.ownerId, "user_info" to author(g.ownerId, g.ownerName),
    )
}

fun StandInState.groupHistory(g: Group, a: Account, last: ChatMsg?): Map<String, Any?> {
    val info = a.groupChatInfo[g.id]
    val time = last?.time ?: g.created
    return mapOf(
        "avatar" to mapOf("url" to url(g.avatar)), "background_img" to chatBackgroundUrl(a, g.id, g.background), "card_num" to g.cards.size,
        "chat_dec" to (info?.dec ?: ""), "chat_example" to "", "chat_gender" to (info?.gender ?: a.gender), "chat_name" to (info?.name ?: a.name),
        "id" to g.id, "intimacy_value" to groupIntimacyOf(a, g.id), "last_reply" to (last?.reply ?: g.describe),
        "u_time" to StandInState.time(time), "last_reply_time_int" to time / 1000, "group_name" to g.name,
        "show_background" to g.describe, "point" to g.point, "pro_point" to g.point, "background" to g.scenario,
        "user_info" to author(g.ownerId, g.ownerName), "tag_list" to emptyList<Any>(), "roles_detail" to groupRoles(g),
    )
}

fun StandInState.remoteGroup(g: Group): Map<String, Any?> = mapOf(
    "background" to g.scenario, "card_num" to g.cards.size, "category" to g.category, "collect_num" to g.collectNum,
    "create_type" to g.createType, "group_avatar" to url(g.avatar), "id" to g.id, "name" to g.name, "opening_guests" to g.openingGuests,
    "privacy" to if (g.isPublic) 1 else 2, "role_group_id" to g.id, "roles_detail" to groupRoles(g), "roles_relationship" to g.relationship,
    "show_background" to g.describe, "status" to g.status, "type" to 1,
)

fun StandInState.generateItem(ch: Character): Map<String, Any?> = mapOf(
    "avatar" to url(ch.avatar), "avatar_detail" to "", "card_num" to ch.cards.size, "collect_num" to ch.collectNum, "bot_id" to ch.id,
    "bot_name" to ch.name, "c_time" to StandInState.time(ch.created), "category" to ch.category, "chat_example" to ch.chatExample,
    "description" to ch.description, "first_message" to ch.firstMessage, "gender" to ch.gender, "id" to ch.id, "name" to ch.name,
    "personality" to ch.personality,
    "scenario_list" to ch.scenes.map { mapOf("scenario_id" to it.id, "first_message" to it.firstMessage, "scenario" to it.scenario, "sort" to it.sort) },
    "privacy" to ch.privacy, "reject_msg" to "", "scenario" to ch.scenario, "status" to ch.status, "search_tag" to ch.searchTag,
    "type" to ch.nsfw, "u_time" to StandInState.time(ch.updated), "user_id" to ch.ownerId, "cover_image" to mapOf("url" to url(ch.cover.ifEmpty { ch.avatar })),
)

fun StandInState.groupCardUnlocked(a: Account, card: Card) = card.point == 0 || card.id in a.unlockedGroupCards

fun StandInState.momentCard(m: MomentCard, num: Int): Map<String, Any?> = mapOf(
    "card_id" to m.id, "img_url" to m.imgUrl, "role_id" to m.roleId, "type" to m.type,
    "role_name" to (characterOrNull(m.roleId)?.name ?: ""), "num" to num, "chat_rec" to m.chatRec, "style" to m.style.toString(),
)

object MoreRoutes {
    val routes: Map<String, Handler> = mapOf(
        // Characters made by users
        "user/create_bot" to { c: Call ->
            c.user()
            c.state.characters.add(Character(c.state.newId()).also { saveBot(c, it) })
            emptyMap<String, Any?>()
        },
        "user/update_bot" to { c: Call ->
            val a = c.user()
            val ch = c.state.character(c.p.int("id"))
            if (ch.ownerId != a.id) throw ApiError(0, "not your character")
            saveBot(c, ch)
            emptyMap<String, Any?>()
        },
        "user/my_bot" to { c: Call ->
            val a = c.user()
            val privacy = c.p.int("privacy")
            val status = c.p.int("status")
            val mine = c.state.characters.filter { !it.deleted && it.ownerId == a.id && (privacy == 0 || it.privacy == privacy) && (status == 0 || it.status == status) }
            mapOf("role_list" to mine.sortedByDescending { it.updated }.page(c.p).map { c.state.generateItem(it) })
        },
        "u/del_user_role" to { c: Call ->
            val a = c.user()
            val ids = c.p.str("draft_id_list").split(",").mapNotNull { it.trim().toDoubleOrNull()?.toInt() }
            c.state.characters.filter { it.id in ids && it.ownerId == a.id }.forEach { it.deleted = true }
            emptyMap<String, Any?>()
        },
        "user/my_bot_info" to { c: Call ->
            val a = c.user()
            val ch = c.state.character(c.p.int("id"))
            mapOf(
                "card_list" to ch.cards.map {
                    mapOf(
                        "c_time" to StandInState.time(ch.created), "id" to it.id, "img_detail" to """{"width":${it.width},"height":${it.height}}""",
                        "img_url" to c.state.url(it.url), "intimacy_value" to it.intimacy, "point" to it.point, "role_id" to ch.id,
                        "status" to 1, "u_time" to StandInState.time(ch.updated),
                    )
                },
                "info" to mapOf(
                    "avatar" to mapOf("url" to c.state.url(ch.avatar)), "avatar_detail" to "", "bot_name" to ch.name,
                    "c_time" to StandInState.time(ch.created), "category" to ch.category, "chat_example" to ch.chatExample,
                    "description" to ch.description, "first_message" to ch.firstMessage, "gender" to ch.gender, "id" to ch.id,
                    "is_vip" to ch.isVip, "min_chat_num" to 0, "name" to ch.name, "personality" to ch.personality, "point" to ch.point,
                    "privacy" to ch.privacy, "reject_msg" to "", "scenario" to ch.scenario, "search_tag" to ch.searchTag,
                    "status" to ch.status, "type" to 0, "u_time" to StandInState.time(ch.updated), "user_id" to ch.ownerId,
                ).also { if (ch.ownerId != a.id && ch.privacy != 1) throw ApiError(0, "not your character") },
            )
        },
        "user/author_page" to { c: Call ->
            val a = c.user()
            val userId = c.p.int("user_id")
            val owner = c.state.accounts.firstOrNull { it.id == userId }
            val bots = c.state.visibleCharacters(a).filter { it.ownerId == userId }
            mapOf(
                "user_info" to mapOf(
                    "head_img" to (owner?.headImg ?: ""), "name" to (owner?.name ?: bots.firstOrNull()?.ownerName ?: ""), "bot_count" to bots.size,
                ),
                "list" to bots.page(c.p).map {
                    mapOf(
                        "id" to it.id, "collect_num" to it.collectNum, "cover_image" to mapOf("url" to c.state.url(it.cover.ifEmpty { it.avatar })),
                        "personality" to it.personality, "type" to 0, "gender" to it.gender, "name" to it.name, "card_num" to it.cards.size,
                    )
                },
            )
        },
        "task/ai_role_info_cost" to { c: Call -> c.user(); mapOf("cost" to c.state.cost("ai_role_info")) },
        "task/role_info_by_ai" to { c: Call ->
            val a = c.user()
            c.state.charge(a, c.state.cost("ai_role_info"), TYPE_AI)
            val name = c.p.str("name").ifEmpty { "Nova" }
            val about = c.p.str("description").ifEmpty { "a traveller" }
            mapOf(
                "role_detail" to mapOf(
                    "name" to name, "gender" to c.p.int("gender"), "personality" to "$name is curious and kind.",
                    "scenario" to "You meet $name, $about.", "first_msg" to "Hello, I am $name.",
                    "example_chat" to "$name: \"Nice to meet you.\"", "description" to "$name, $about.",
                ),
            )
        },
        "common/bot_card_config" to { c: Call -> c.user(); c.state.seedObject("bot_card_config").map },

        // VIP plan, orders, gem records, activity
        "u/report_buy_vip" to { c: Call -> c.user().events.add(mapOf("event" to "report_buy_vip")); emptyMap<String, Any?>() },
        "common/verify_order" to { c: Call ->
            val a = c.user()
            val sku = c.p.str("sku_id")
            val vip = c.state.seedObject("vip")
            if (sku == vip.str("vip_product_id")) {
                a.status = 2
            } else {
                val products = c.state.seedObject("products")
                val all = products.maps("list") + listOfNotNull(products.map["first_pay"]?.let { @Suppress("UNCHECKED_CAST") Params(it as Map<String, Any?>) }) +
                    c.state.seedObject("activity").maps("act_list").flatMap { it.maps("product_list") }
                val product = all.firstOrNull { it.str("apple_id") == sku } ?: throw ApiError(0, "unknown product $sku")
                c.state.reward(a, product.int("point") + product.int("extra_point"), TYPE_PURCHASE)
            }
            a.purchases.add(c.p.map)
            mapOf("user_info" to c.state.customer(a))
        },
        "u/user_point_record" to { c: Call ->
            val a = c.user()
            val year = c.p.int("year")
            val month = c.p.int("month")
            val type = c.p.int("type")
            a.pointRecords.filter {
                val cal = Calendar.getInstance().apply { timeInMillis = it.time }
                (year == 0 || cal.get(Calendar.YEAR) == year) && (month == 0 || cal.get(Calendar.MONTH) + 1 == month) &&
                    (type == 0 || it.type == type)
            }.reversed().page(c.p).map {
                mapOf("id" to it.id, "num" to if (it.num > 0) "+${it.num}" else it.num.toString(), "type" to it.type, "c_time" to StandInState.time(it.time))
            }
        },
        "u/deal_act_item" to { c: Call -> c.user().events.add(c.p.map); emptyMap<String, Any?>() },
        "system/event_report_v2" to { c: Call -> c.state.accountByToken(c.token)?.events?.add(c.p.map); emptyMap<String, Any?>() },

        // Groups
        "user/role_group/create" to { c: Call ->
            c.user()
            val g = Group(c.state.newId())
            saveGroup(c, g)
            c.state.groups.add(g)
            mapOf("role_group_id" to g.id)
        },
        "user/role_group/update" to { c: Call ->
            val a = c.user()
            val g = c.state.group(c.p.int("role_group_id"))
            if (g.ownerId != a.id) throw ApiError(0, "not your group")
            saveGroup(c, g)
            emptyMap<String, Any?>()
        },
        "chat_group/detail" to { c: Call -> c.state.groupDetail(c.state.group(c.p.int("role_group_id")), c.user()) },
        "group_role/get_role_list" to { c: Call ->
            val a = c.user()
            val mine = c.p.int("category") == 1
            c.state.visibleCharacters(a).filter { !mine || it.ownerId == a.id }.map { c.state.groupRolesDetail(it) }
        },
        "user/role_group/my/list" to { c: Call ->
            val a = c.user()
            val privacy = c.p.int("privacy")
            val mine = c.state.groups.filter { !it.deleted && it.ownerId == a.id && (privacy == 0 || (if (it.isPublic) 1 else 2) == privacy) }
            mapOf("role_group_list" to mine.sortedByDescending { it.created }.page(c.p).map { c.state.remoteGroup(it) })
        },
        "group_role/set_chat_info" to { c: Call ->
            val a = c.user()
            val id = c.p.int("role_group_id")
            if (c.p.has("bg_card_id")) a.chatBackground[id] = c.p.int("bg_card_id")
            if (c.p.has("chat_name") || c.p.has("chat_gender") || c.p.has("chat_dec")) {
                val info = a.groupChatInfo.getOrPut(id) { ChatInfo(a.name, a.gender) }
                if (c.p.has("chat_name")) info.name = c.p.str("chat_name")
                if (c.p.has("chat_gender")) info.gender = c.p.int("chat_gender")
                if (c.p.has("chat_dec")) info.dec = c.p.str("chat_dec")
            }
            emptyMap<String, Any?>()
        },
        "group_role/delete_chat" to { c: Call ->
            // action_type 1 deletes the chat from the list, 0 resets it: both clear the history.
            val a = c.user()
            val id = c.p.int("role_group_id", c.p.int("bot_id"))
            c.state.chats.removeIf { it.userId == a.id && it.groupId == id }
            emptyMap<String, Any?>()
        },
        "u/role_group/collect" to { c: Call ->
            val a = c.user()
            val id = c.p.int("role_group_id")
            val g = c.state.groups.firstOrNull { it.id == id }
            if (!a.groupFavourites.remove(id)) {
                a.groupFavourites.add(id)
                g?.collectNum = (g?.collectNum ?: 0) + 1
            } else if (g != null) g.collectNum = (g.collectNum - 1).coerceAtLeast(0)
            emptyMap<String, Any?>()
        },
        "group_role/chatting_list" to { c: Call ->
            val a = c.user()
            c.state.chats.filter { it.userId == a.id && it.groupId != 0 }.groupBy { it.groupId }
                .mapNotNull { (id, list) -> c.state.groups.firstOrNull { it.id == id && !it.deleted }?.let { it to list.last() } }
                .sortedByDescending { it.second.time }.page(c.p).map { (g, last) -> c.state.groupHistory(g, a, last) }
        },
        "u/role_group/list/get" to { c: Call ->
            val a = c.user()
            a.groupFavourites.reversed().mapNotNull { id -> c.state.groups.firstOrNull { it.id == id && !it.deleted } }.page(c.p)
                .map { g -> c.state.groupHistory(g, a, c.state.groupConversation(a.id, g.id).lastOrNull()) }
        },
        "group_role/all_cards" to { c: Call ->
            val a = c.user()
            c.state.groups.flatMap { it.cards }.filter { c.state.groupCardUnlocked(a, it) }
                .map { mapOf("id" to it.id, "width" to it.width, "height" to it.height, "url" to c.state.url(it.url)) }
        },
        "group_role/cards" to { c: Call ->
            val a = c.user()
            val g = c.state.group(c.p.int("role_group_id"))
            val cards = if (c.p.has("need_page") && c.p.int("need_page") == 0) g.cards else g.cards.page(c.p)
            mapOf("card_list" to cards.map { c.state.roleCard(it, c.state.groupCardUnlocked(a, it)) })
        },
        "group_role/all_card_price" to { c: Call ->
            val a = c.user()
            c.state.cardInfo(c.state.group(c.p.int("role_group_id")).cards) { c.state.groupCardUnlocked(a, it) }
        },
        "group_role/buy_card" to { c: Call ->
            val a = c.user()
            val id = c.p.int("card_id")
            val card = c.state.groups.flatMap { it.cards }.firstOrNull { it.id == id } ?: throw ApiError(0, "card $id not found")
            if (c.state.groupCardUnlocked(a, card)) throw ApiError(0, "card already unlocked")
            c.state.charge(a, card.point, TYPE_CARD)
            a.unlockedGroupCards.add(card.id)
            mapOf("surplus" to a.point)
        },
        "group_role/buy_all_card" to { c: Call ->
            val a = c.user()
            val locked = c.state.group(c.p.int("role_group_id")).cards.filterNot { c.state.groupCardUnlocked(a, it) }
            if (locked.isEmpty()) throw ApiError(0, "all cards already unlocked")
            c.state.charge(a, c.state.allCardsPrice(locked), TYPE_CARD)
            locked.forEach { a.unlockedGroupCards.add(it.id) }
            mapOf("surplus" to a.point)
        },
        "group_role/chat_history" to { c: Call ->
            val a = c.user()
            // Newest first, as u/my_chat_history_list.
            c.state.groupConversation(a.id, c.p.int("role_group_id")).reversed().page(c.p).map { c.state.messages(it, a) }
        },
        "group_role/last_chat" to { c: Call ->
            val a = c.user()
            val g = c.state.group(c.p.int("role_group_id"))
            c.state.refreshMessage(c.state.groupConversation(a.id, g.id), a, c.state.groupIntimacyOf(a, g.id), g.cards.isNotEmpty())
        },
        "bot/chat_group/image/get" to { c: Call ->
            val a = c.user()
            val g = c.state.group(c.p.int("role_group_id"))
            if (g.cards.isEmpty()) throw ApiError(0, "no images")
            c.state.charge(a, c.state.cost("chat_image"), TYPE_PHOTO)
            val card = g.cards.firstOrNull { !c.state.groupCardUnlocked(a, it) } ?: g.cards.random()
            a.unlockedGroupCards.add(card.id)
            val m = ChatMsg(c.state.newId(), a.id, 0, g.id, 0).apply {
                type = 1
                cardId = card.id
                reply = c.state.url(card.url)
            }
            c.state.chats.add(m)
            c.state.messages(m, a)
        },
        "group_role/delete_one_chat" to { c: Call ->
            val a = c.user()
            val id = c.p.int("chat_id")
            if (!c.state.chats.removeIf { it.id == id && it.userId == a.id && it.groupId != 0 }) throw ApiError(0, "chat $id not found")
            emptyMap<String, Any?>()
        },
        "group_role/edit_one_chat" to { c: Call -> ChatRoutes.editChat(c, group = true) },
        "group_role/enter" to { c: Call -> val a = c.user(); c.state.group(c.p.int("role_group_id")); mapOf("free_num" to a.freeMessages) },

        // Scenes
        "bot/get_scenario_list" to { c: Call ->
            val a = c.user()
            val ch = c.state.character(c.p.int("bot_id"))
            mapOf("scenario_list" to ch.scenes.sortedBy { it.sort }.map { c.state.scenario(it, ch, a) })
        },
        "u/unlock_role_scenario" to { c: Call ->
            val a = c.user()
            val ch = c.state.character(c.p.int("bot_id"))
            val scene = ch.scenes.firstOrNull { it.id == c.p.int("scenario_id") } ?: throw ApiError(0, "scene not found")
            if (c.state.scenario(scene, ch, a)["is_unlock"] == true) throw ApiError(0, "scene already unlocked")
            c.state.charge(a, scene.point, TYPE_SCENE)
            a.unlockedScenes.add(scene.id)
            mapOf("surplus" to a.point)
        },

        // Moments: images made from chat lines (the stand-in's images are placeholders it serves)
        "task/moment_image/post" to { c: Call ->
            val a = c.user()
            val roleId = c.p.int("role_id")
            val ch = c.state.character(roleId)
            c.state.charge(a, c.state.cost("moment_cost"), TYPE_MOMENT)
            val taskId = c.state.newId()
            val lines = c.p.maps("chat_content").map { line ->
                val m = c.state.chats.firstOrNull { it.id == line.int("id") }
                mapOf("content" to if (line.int("qa_type") == 1) (m?.question ?: "") else (m?.reply ?: ""), "id" to line.str("id"), "qa_type" to line.int("qa_type"))
            }
            val ids = (1..c.p.int("num", 1).coerceIn(1, 4)).map {
                val card = MomentCard(c.state.newId(), a.id, roleId, taskId).apply {
                    imgUrl = c.state.url("seed/moment_${ch.id}_${taskId}_$it.png")
                    style = c.p.int("style")
                    chatRec = lines
                    pending = true
                }
                c.state.momentCards.add(card)
                card.id
            }
            c.state.momentTasks[taskId] = ids.toMutableList()
            mapOf("surplus" to a.point, "task_id" to taskId)
        },
        "task/moment_image/get" to { c: Call ->
            c.user()
            val taskId = c.p.int("task_id")
            val ids = c.state.momentTasks[taskId] ?: throw ApiError(0, "task $taskId not found")
            c.state.momentCards.filter { it.id in ids }.map {
                it.pending = false
                mapOf("img_detail" to """{"width":512,"height":768}""", "img_id" to it.id, "task_id" to taskId, "type" to it.type, "url" to it.imgUrl, "whole_url" to it.imgUrl)
            }
        },
        "task/moment_image/p/count" to { c: Call ->
            // Moments are made at once; a task is pending until the app fetches its images.
            val a = c.user()
            val tasks = c.state.momentCards.filter { it.userId == a.id && it.roleId == c.p.int("role_id") && it.pending }.map { it.taskId }.distinct()
            mapOf("num" to tasks.size, "task_id" to tasks)
        },
        "u/role_card/my/list" to { c: Call ->
            val a = c.user()
            c.state.momentCards.filter { it.userId == a.id }.groupBy { it.roleId }.values
                .map { c.state.momentCard(it.last(), it.size) }.page(c.p)
        },
        "u/role_card/my/detail" to { c: Call ->
            val a = c.user()
            c.state.momentCards.filter { it.userId == a.id && it.roleId == c.p.int("role_id") }.reversed().page(c.p).map { c.state.momentCard(it, 1) }
        },
        "u/moment_card/my/del" to { c: Call ->
            val a = c.user()
            val id = c.p.int("card_id")
            c.state.momentCards.removeIf { it.userId == a.id && it.id == id }
            emptyMap<String, Any?>()
        },
        "u/my_group_card_list" to { c: Call ->
            val a = c.user()
            c.state.groups.flatMap { g -> g.cards.filter { it.id in a.unlockedGroupCards }.map { g to it } }.page(c.p).map { (g, card) ->
                mapOf("card_id" to card.id, "img_url" to c.state.url(card.url), "role_group_id" to g.id, "group_name" to g.name)
            }
        },
        "u/del_user_group_card" to { c: Call ->
            c.user().unlockedGroupCards.remove(c.p.int("card_list"))
            emptyMap<String, Any?>()
        },

        // Chat downloads: the history as a text file, ready at once
        "u/download_task/post" to { c: Call ->
            val a = c.user()
            val roleId = c.p.int("role_id")
            val type = c.p.int("type")
            val name = if (type == 1) c.state.group(roleId).name else c.state.character(roleId).name
            c.state.charge(a, c.state.cost("download_chat_cost"), TYPE_DOWNLOAD)
            val d = Download(c.state.newId(), a.id, roleId, type)
            val history = if (type == 1) c.state.groupConversation(a.id, roleId) else c.state.chats.filter { it.userId == a.id && it.groupId == 0 && it.botId == roleId }
            val text = history.joinToString("\n") { "[${StandInState.time(it.time)}] ${a.name}: ${it.question}\n${it.reply}" }
            val file = "downloads/${d.id}_$name.txt"
            c.state.files[file] = Upload(file, "text/plain; charset=utf-8", text.toByteArray())
            d.url = c.state.url(file)
            c.state.downloads.add(d)
            mapOf("task_id" to d.id)
        },
        "u/download_task/find" to { c: Call ->
            val a = c.user()
            val d = c.state.downloads.firstOrNull { it.id == c.p.int("task_id") && it.userId == a.id } ?: throw ApiError(0, "task not found")
            mapOf("result_url" to d.url, "role_id" to d.roleId.toString(), "status" to d.status, "task_id" to d.id, "type" to d.type.toString(), "user_id" to a.id)
        },
        "u/download_task/list" to { c: Call ->
            val a = c.user()
            c.state.downloads.filter { it.userId == a.id }.reversed().page(c.p).map { d ->
                val ch = if (d.type == 1) null else c.state.characterOrNull(d.roleId)
                val g = if (d.type == 1) c.state.groups.firstOrNull { it.id == d.roleId } else null
                mapOf(
                    "c_time" to StandInState.time(d.created), "id" to d.id, "result_url" to d.url, "role_id" to d.roleId.toString(),
                    "status" to d.status, "u_time" to StandInState.time(d.created), "user_id" to a.id.toString(),
                    "avatar" to c.state.url(ch?.avatar ?: g?.avatar ?: ""), "role_name" to (ch?.name ?: g?.name ?: ""),
                )
            }
        },
    )

    private fun saveBot(c: Call, ch: Character) {
        val a = c.user()
        val p = c.p
        ch.ownerId = a.id
        ch.ownerName = a.name
        ch.name = p.str("name")
        ch.introduction = p.str("introduction")
        ch.description = p.str("description")
        ch.personality = p.str("introduction").ifEmpty { p.str("description") }
        ch.nsfw = p.int("nsfw")
        ch.firstMessage = p.str("first_message")
        ch.avatar = p.str("avatar")
        ch.cover = p.str("avatar")
        ch.gender = p.int("gender")
        ch.privacy = p.int("privacy", 1)
        ch.chatExample = p.str("chat_example")
        ch.scenario = p.str("scenario")
        ch.category = p.int("category")
        ch.searchTag = p.str("search_tag")
        ch.status = 2
        ch.updated = System.currentTimeMillis()
        ch.scenes.clear()
        p.maps("scenario_list").forEachIndexed { i, s ->
            ch.scenes.add(Scene(s.int("scenario_id").takeIf { it > 0 } ?: c.state.newId(), s.str("scenario"), s.str("first_message"), 0, s.int("sort", i + 1)))
        }
        ch.cards.clear()
        p.maps("card_list").forEach { card ->
            ch.cards.add(Card(card.int("id").takeIf { it > 0 } ?: c.state.newId(), card.str("url"), 0, 0, card.int("width", 512), card.int("height", 768)))
        }
    }

    private fun saveGroup(c: Call, g: Group) {
        val a = c.user()
        val p = c.p
        g.ownerId = a.id
        g.ownerName = a.name
        g.name = p.str("group_name")
        g.describe = p.str("describe")
        g.scenario = p.str("background")
        g.avatar = p.str("group_avatar")
        g.category = p.int("category")
        g.isPublic = p.map["is_public"] != false
        g.nsfw = p.int("nsfw")
        g.createType = p.int("create_type")
        g.relationship = p.maps("relationship").map { it.map }
        g.openingGuests = p.maps("opening_guests").map { it.map }
        g.images = p.maps("image_list").map { it.map }
        g.rolesDetail = p.maps("roles_detail").map { it.map }
        g.roleIds = g.rolesDetail!!.map { Params(it).int("id") }.toMutableList()
        g.cards.clear()
        g.images.map(::Params).forEach { g.cards.add(Card(it.int("id").takeIf { id -> id > 0 } ?: c.state.newId(), it.str("url"), 0, 0, it.int("width", 512), it.int("height", 768))) }
    }
}
