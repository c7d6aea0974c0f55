// Stand-in for the app's backend, for tests and the start command: discovery (categories, lists,
// search, detail), cards, favourites, chat history and the SSE chat streams. Replies of the
// characters are composed from the user's text (it is no language model).
package standin

fun StandInState.tagList(ids: List<Int>): List<Map<String, Any?>> {
    val tags = seed.maps("tags")
    return ids.mapNotNull { id -> tags.firstOrNull { it.int("id") == id }?.let { mapOf("id" to id, "tag_id" to id, "tag_name" to it.str("name")) } }
}

fun StandInState.author(ownerId: Int, ownerName: String): Map<String, Any?> {
    val owner = accounts.firstOrNull { it.id == ownerId }
    return mapOf("name" to (owner?.name ?: ownerName), "id" to ownerId)
}

fun StandInState.intimacyOf(a: Account, botId: Int) = intimacy["b:${a.id}:$botId"] ?: 0
fun StandInState.groupIntimacyOf(a: Account, groupId: Int) = intimacy["g:${a.id}:$groupId"] ?: 0

fun StandInState.cardUnlocked(a: Account, card: Card) = card.point == 0 || card.id in a.unlockedCards

fun StandInState.groupRolesDetail(ch: Character): Map<String, Any?> = mapOf(
    "avatar" to url(ch.avatar), "chat_example" to ch.chatExample, "description" to ch.description,
    "first_message" to ch.firstMessage, "gender" to ch.gender, "id" to ch.id, "show_id" to ch.id, "name" to ch.name, "status" to ch.status,
)

/** The roles of a group: what its creator sent, or the seed's characters. */
fun StandInState.groupRoles(g: Group): List<Map<String, Any?>> =
    g.rolesDetail ?: g.roleIds.mapNotNull { characterOrNull(it)?.let(::groupRolesDetail) }

fun StandInState.role(ch: Character, a: Account): Map<String, Any?> = mapOf(
    "avatar" to mapOf("url" to url(ch.avatar)), "avatar_detail" to "", "background_img" to url(ch.background),
    "card_num" to ch.cards.size, "collect_num" to ch.collectNum, "cover_image" to mapOf("url" to url(ch.cover.ifEmpty { ch.avatar })),
    "first_message" to ch.firstMessage, "description" to ch.description, "gender" to ch.gender, "id" to ch.id,
    "intimacy_value" to intimacyOf(a, ch.id), "is_collect" to (ch.id in a.favourites), "is_vip" to ch.isVip, "name" to ch.name,
    "personality" to ch.personality, "point" to ch.point, "role_id" to ch.id, "scenario" to ch.scenario, "show_id" to ch.id.toString(),
    "tag_list" to tagList(ch.tags), "type" to ch.nsfw, "user_id" to ch.ownerId, "user_info" to author(ch.ownerId, ch.ownerName),
    "r_type" to 0, "roles_detail" to emptyList<Any>(), "chat_example" to ch.chatExample, "status" to ch.status,
)

fun StandInState.groupAsRole(g: Group, a: Account): Map<String, Any?> = mapOf(
    "avatar" to mapOf("url" to url(g.avatar)), "background_img" to url(g.background), "card_num" to g.cards.size,
    "collect_num" to g.collectNum, "cover_image" to mapOf("url" to url(g.avatar)), "description" to g.describe, "id" to g.id,
    "intimacy_value" to groupIntimacyOf(a, g.id), "is_collect" to (g.id in a.groupFavourites), "name" to g.name, "point" to g.point,
    "role_id" to g.id, "show_id" to g.id.toString(), "type" to g.nsfw, "r_type" to 1, "user_id" to g.ownerId,
    "user_info" to author(g.ownerId, g.ownerName), "roles_detail" to groupRoles(g), "status" to g.status,
)

fun StandInState.scenario(s: Scene, ch: Character, a: Account): Map<String, Any?> = mapOf(
    "first_message" to s.firstMessage, "id" to s.id, "is_unlock" to (s.point == 0 || a.status == 2 || s.id in a.unlockedScenes),
    "point" to s.point, "role_id" to ch.id.toString(), "scenario" to s.scenario, "sort" to s.sort, "type" to s.type,
)

fun StandInState.chatBackgroundUrl(a: Account, id: Int, fallback: String): String {
    val cardId = a.chatBackground[id] ?: return url(fallback)
    val card = characters.flatMap { it.cards }.firstOrNull { it.id == cardId } ?: groups.flatMap { it.cards }.firstOrNull { it.id == cardId }
    return url(card?.url ?: fallback)
}

fun StandInState.botInfo(ch: Character, a: Account): Map<String, Any?> {
    val info = a.chatInfo[ch.id]
    return mapOf(
        "avatar" to mapOf("url" to url(ch.avatar)), "background_img" to chatBackgroundUrl(a, ch.id, ch.background),
        "can_get_image" to ch.cards.isNotEmpty(), "first_message" to ch.firstMessage, "id" to ch.id, "intimacy_value" to intimacyOf(a, ch.id),
        "is_collect" to if (ch.id in a.favourites) 1 else 0, "card_num" to ch.cards.size, "name" to ch.name, "gender" to ch.gender,
        "personality" to ch.personality, "point" to ch.point, "scenario" to ch.scenario,
        "chat_name" to (info?.name ?: a.name), "chat_gender" to (info?.gender ?: a.gender), "chat_dec" to (info?.dec ?: ""),
        "user_info" to author(ch.ownerId, ch.ownerName), "tag_list" to tagList(ch.tags),
        "scenario_list" to ch.scenes.sortedBy { it.sort }.map { scenario(it, ch, a) },
        // The chat modes the character offers (passion, tale, dialogue).
        "chat_model" to mapOf("passion" to 0, "tale" to 1, "dialogue" to 2),
    )
}

fun StandInState.roleInfo(ch: Character, a: Account): Map<String, Any?> {
    val locked = ch.cards.filterNot { cardUnlocked(a, it) }
    return mapOf(
        "background_img" to url(ch.background), "avatar" to mapOf("url" to url(ch.avatar)), "card_num" to ch.cards.size,
        "all_card_num" to ch.cards.size, "id" to ch.id, "intimacy_value" to intimacyOf(a, ch.id), "collect_num" to ch.collectNum,
        "is_collect" to if (ch.id in a.favourites) 1 else 0, "name" to ch.name, "personality" to ch.personality, "point" to ch.point,
        "gender" to ch.gender, "user_info" to author(ch.ownerId, ch.ownerName), "unlock_card_num" to ch.cards.size - locked.size,
        "unlock_all_need_point" to allCardsPrice(locked), "tag_list" to tagList(ch.tags),
    )
}

fun StandInState.allCardsPrice(locked: List<Card>): Int = locked.sumOf { it.point } * (cost("unlock_all_discount_percent").takeIf { it > 0 } ?: 100) / 100

fun StandInState.roleCard(card: Card, unlocked: Boolean): Map<String, Any?> = mapOf(
    "card_url" to url(card.url), "id" to card.id, "intimacy_value" to card.intimacy, "is_unlock" to unlocked, "point" to card.point,
)

fun StandInState.cardInfo(cards: List<Card>, unlocked: (Card) -> Boolean): Map<String, Any?> {
    val locked = cards.filterNot(unlocked)
    return mapOf(
        "all_card_num" to cards.size, "discount" to (cost("unlock_all_discount_percent").takeIf { it > 0 } ?: 100) / 100.0,
        "unlock_all_old_price" to locked.sumOf { it.point }, "unlock_all_price" to allCardsPrice(locked),
        "unlock_card_num" to cards.size - locked.size,
    )
}

fun StandInState.messages(m: ChatMsg, a: Account): Map<String, Any?> {
    // Whatever exchange is sent to the app has been fetched by it.
    m.read = true
    // A character's photo stays locked (with its price and intimacy) until its card is unlocked.
    val card = if (m.type == 1 && m.groupId == 0) characters.flatMap { it.cards }.firstOrNull { it.id == m.cardId } else null
    return mapOf(
        "card_id" to m.cardId, "id" to m.id, "question" to m.question, "reply" to m.reply, "type" to m.type,
        "unlock" to (card == null || cardUnlocked(a, card)), "surplus" to a.point, "point" to (card?.point ?: 0),
        "intimacy_value" to (card?.intimacy ?: if (m.groupId != 0) groupIntimacyOf(a, m.groupId) else intimacyOf(a, m.botId)),
        "role_id" to if (m.groupId != 0) m.roleId else m.botId, "role_group_id" to m.groupId, "scenario_id" to m.scenarioId,
    )
}

fun StandInState.mainMessage(ch: Character, a: Account, last: ChatMsg?): Map<String, Any?> {
    val info = a.chatInfo[ch.id]
    val time = last?.time ?: ch.updated
    return mapOf(
        "u_time" to StandInState.time(time), "last_reply_time_int" to time / 1000, "avatar" to mapOf("url" to url(ch.avatar)),
        "background_img" to url(ch.background), "bot_id" to ch.id, "id" to ch.id, "card_num" to ch.cards.size, "category" to ch.category,
        "chat_dec" to (info?.dec ?: ""), "chat_example" to ch.chatExample, "chat_gender" to (info?.gender ?: a.gender),
        "chat_name" to (info?.name ?: a.name), "chat_num" to ch.chatNum, "collect_num" to ch.collectNum,
        "cover_image" to mapOf("url" to url(ch.cover.ifEmpty { ch.avatar })), "description" to ch.description,
        "first_message" to ch.firstMessage, "gender" to ch.gender, "intimacy_value" to intimacyOf(a, ch.id),
        "is_collect" to (ch.id in a.favourites), "is_vip" to ch.isVip, "last_chat_id" to (last?.id ?: 0),
        "last_reply" to (last?.reply ?: ch.firstMessage), "last_reply_time" to StandInState.time(time), "name" to ch.name,
        "personality" to ch.personality, "point" to ch.point, "scenario" to ch.scenario, "show_id" to ch.id, "status" to ch.status,
        "type" to 0, "unread_num" to 0, "user_id" to ch.ownerId, "user_info" to author(ch.ownerId, ch.ownerName), "tag_list" to tagList(ch.tags),
        "chat_model" to mapOf("passion" to 0, "tale" to 1, "dialogue" to 2),
    )
}

fun StandInState.refreshMessage(list: List<ChatMsg>, a: Account, intimacy: Int, canGetImage: Boolean): Map<String, Any?> = mapOf(
    "can_get_image" to canGetImage, "free_num" to a.freeMessages, "info" to list.lastOrNull()?.let { messages(it, a) },
    "intimacy_value" to intimacy, "message_list" to list.map { messages(it, a) }, "surplus" to a.point,
)

/** Characters a user may see in lists: published, public (or his own), NSFW only when he has it on. */
fun StandInState.visibleCharacters(a: Account): List<Character> = characters.filter {
    !it.deleted && it.status == 2 && (it.privacy == 1 || it.ownerId == a.id) && (it.nsfw == 0 || a.nsfwStatus == 1) &&
        (a.genderFilter !in 1..2 || it.gender == a.genderFilter)
}

fun StandInState.visibleGroups(a: Account): List<Group> = groups.filter {
    !it.deleted && it.status == 2 && (it.isPublic || it.ownerId == a.id) && (it.nsfw == 0 || a.nsfwStatus == 1)
}

object ChatRoutes {
    val routes: Map<String, Handler> = mapOf(
        "bot/role_class" to { c: Call ->
            c.user()
            c.state.seed.maps("categories").map { mapOf("id" to it.int("id"), "role_name" to it.str("name")) }
        },
        "bot/get_class_bot_list_v3" to { c: Call ->
            val a = c.user()
            val category = c.p.int("r_id")
            val bots = c.state.visibleCharacters(a).filter { category == 0 || it.category == category }.map { c.state.role(it, a) }
            val groups = if (c.p.int("need_mix") == 1) {
                c.state.visibleGroups(a).filter { category == 0 || it.category == category }.map { c.state.groupAsRole(it, a) }
            } else emptyList()
            mapOf("list" to (bots + groups).page(c.p))
        },
        "bot/list" to { c: Call ->
            val a = c.user()
            mapOf("list" to c.state.visibleCharacters(a).sortedByDescending { it.chatNum }.page(c.p).map { c.state.role(it, a) })
        },
        "bot/recommend_list" to { c: Call ->
            val a = c.user()
            // The chat's retention offer: characters he has not chatted with first, then the most chatted.
            val chatted = c.state.chats.filter { it.userId == a.id }.map { it.botId }.toSet()
            mapOf("list" to c.state.visibleCharacters(a).sortedWith(compareBy<Character> { it.id in chatted }.thenByDescending { it.chatNum }).page(c.p).map { c.state.role(it, a) })
        },
        "bot/search" to { c: Call ->
            val a = c.user()
            val keyword = c.p.str("keyword").trim()
            // "#name" (a tag chip) finds the characters with that tag.
            val tagIds = if (keyword.startsWith("#")) c.state.seed.maps("tags").filter { it.str("name").equals(keyword.drop(1), true) }.map { it.int("id") } else emptyList()
            val found = c.state.visibleCharacters(a).filter {
                keyword.isEmpty() || it.tags.any(tagIds::contains) || it.name.contains(keyword, true) || it.description.contains(keyword, true) || it.searchTag.contains(keyword, true)
            }
            mapOf("list" to found.page(c.p).map { c.state.role(it, a) })
        },
        "bot/hot_list" to { c: Call ->
            val a = c.user()
            mapOf("list" to c.state.visibleCharacters(a).sortedByDescending { it.chatNum }.take(5).map { it.name })
        },
        "bot/detail" to { c: Call ->
            val a = c.user()
            c.state.botInfo(c.state.character(c.p.int("bot_id")), a)
        },
        "bot/enter" to { c: Call ->
            val a = c.user()
            c.state.character(c.p.int("bot_id"))
            mapOf("free_num" to a.freeMessages)
        },
        "bot/cards" to { c: Call ->
            val a = c.user()
            val ch = c.state.character(c.p.int("bot_id"))
            mapOf(
                "bot_info" to c.state.roleInfo(ch, a),
                "card_list" to ch.cards.page(c.p).map { c.state.roleCard(it, c.state.cardUnlocked(a, it)) },
            )
        },
        "bot/all_card_price" to { c: Call ->
            val a = c.user()
            c.state.cardInfo(c.state.character(c.p.int("bot_id")).cards) { c.state.cardUnlocked(a, it) }
        },
        "bot/buy_card" to { c: Call ->
            val a = c.user()
            val id = c.p.int("card_id")
            val card = c.state.characters.flatMap { it.cards }.firstOrNull { it.id == id } ?: throw ApiError(0, "card $id not found")
            if (c.state.cardUnlocked(a, card)) throw ApiError(0, "card already unlocked")
            c.state.charge(a, card.point, TYPE_CARD)
            a.unlockedCards.add(card.id)
            mapOf("surplus" to a.point)
        },
        "bot/buy_all_card" to { c: Call ->
            val a = c.user()
            val ch = c.state.character(c.p.int("bot_id"))
            val locked = ch.cards.filterNot { c.state.cardUnlocked(a, it) }
            if (locked.isEmpty()) throw ApiError(0, "all cards already unlocked")
            c.state.charge(a, c.state.allCardsPrice(locked), TYPE_CARD)
            locked.forEach { a.unlockedCards.add(it.id) }
            mapOf("surplus" to a.point)
        },
        "u/collect" to { c: Call ->
            val a = c.user()
            val id = c.p.int("bot_id")
            val ch = c.state.characterOrNull(id)
            if (!a.favourites.remove(id)) {
                a.favourites.add(id)
                ch?.collectNum = (ch?.collectNum ?: 0) + 1
            } else if (ch != null) ch.collectNum = (ch.collectNum - 1).coerceAtLeast(0)
            emptyMap<String, Any?>()
        },
        "u/my_collect_list" to { c: Call ->
            val a = c.user()
            a.favourites.reversed().mapNotNull { c.state.characterOrNull(it) }.page(c.p).map {
                c.state.mainMessage(it, a, c.state.chats.lastOrNull { m -> m.userId == a.id && m.groupId == 0 && m.botId == it.id })
            }
        },
        "u/chatting_list" to { c: Call ->
            val a = c.user()
            c.state.chats.filter { it.userId == a.id && it.groupId == 0 }.groupBy { it.botId }
                .mapNotNull { (botId, list) -> c.state.characterOrNull(botId)?.let { it to list.last() } }
                .sortedByDescending { it.second.time }.page(c.p).map { (ch, last) -> c.state.mainMessage(ch, a, last) }
        },
        "u/my_chat_history_list" to { c: Call ->
            val a = c.user()
            // Newest first: page 1 holds the latest exchanges.
            c.state.conversation(a.id, c.p.int("bot_id"), c.p.int("scenario_id")).reversed().page(c.p).map { c.state.messages(it, a) }
        },
        "bot/last_chat" to { c: Call ->
            val a = c.user()
            val ch = c.state.character(c.p.int("bot_id"))
            c.state.refreshMessage(c.state.conversation(a.id, ch.id, c.p.int("scenario_id")), a, c.state.intimacyOf(a, ch.id), ch.cards.isNotEmpty())
        },
        "bot/del_one_chat" to { c: Call ->
            val a = c.user()
            val id = c.p.int("chat_id")
            val m = c.state.chats.firstOrNull { it.id == id && it.userId == a.id && it.groupId == 0 } ?: throw ApiError(0, "chat $id not found")
            // type 2 deletes the question, 3 the reply; the exchange goes when both are gone.
            if (c.p.int("type") == 2) m.question = "" else m.reply = ""
            if (m.question.isEmpty() && m.reply.isEmpty()) c.state.chats.remove(m)
            emptyMap<String, Any?>()
        },
        "bot/del_all_chat" to { c: Call ->
            val a = c.user()
            val botId = c.p.int("bot_id")
            val scenarioId = c.p.int("scenario_id")
            c.state.chats.removeIf { it.userId == a.id && it.groupId == 0 && it.botId == botId && it.scenarioId == scenarioId }
            emptyMap<String, Any?>()
        },
        "bot/del_one" to { c: Call ->
            // From the chat list: the conversation with this character leaves the list.
            val a = c.user()
            val botId = c.p.int("bot_id")
            c.state.chats.removeIf { it.userId == a.id && it.groupId == 0 && it.botId == botId }
            emptyMap<String, Any?>()
        },
        "u/edit_one_chat" to { c: Call -> editChat(c, group = false) },
        "bot/get_chat_image" to { c: Call ->
            val a = c.user()
            val ch = c.state.character(c.p.int("bot_id"))
            if (ch.cards.isEmpty()) throw ApiError(0, "no images")
            c.state.charge(a, c.state.cost("chat_image"), TYPE_PHOTO)
            val card = ch.cards.firstOrNull { !c.state.cardUnlocked(a, it) } ?: ch.cards.random()
            val m = ChatMsg(c.state.newId(), a.id, ch.id, 0, c.p.int("scenario_id")).apply {
                type = 1
                cardId = card.id
                reply = c.state.url(card.url)
            }
            c.state.chats.add(m)
            c.state.messages(m, a)
        },
        "bot/update_card" to { c: Call ->
            val a = c.user()
            if (c.p.int("type") == 0) a.chatBackground[c.p.int("bot_id")] = c.p.int("card_id")
            emptyMap<String, Any?>()
        },
        "u/set_chat_info" to { c: Call ->
            val a = c.user()
            val info = a.chatInfo.getOrPut(c.p.int("bot_id")) { ChatInfo(a.name, a.gender) }
            if (c.p.has("chat_name")) info.name = c.p.str("chat_name")
            if (c.p.has("chat_gender")) info.gender = c.p.int("chat_gender")
            if (c.p.has("chat_dec")) info.dec = c.p.str("chat_dec")
            emptyMap<String, Any?>()
        },
        "u/user_sub/set" to { c: Call ->
            c.user().genderFilter = c.p.int("gender_filter")
            emptyMap<String, Any?>()
        },
        "u/bot_new_message_num" to { c: Call ->
            // Replies the app has not fetched yet, of one character when bot_id is given.
            val a = c.user()
            mapOf("num" to c.state.chats.count { it.userId == a.id && it.groupId == 0 && !it.read && (!c.p.has("bot_id") || it.botId == c.p.int("bot_id")) })
        },
        "sys/translate_text" to { c: Call ->
            c.user()
            // No translator here: the text comes back as it was sent.
            mapOf("text" to c.p.str("text"))
        },
    )

    val streams: Map<String, (Call) -> String> = mapOf(
        "bot/chat_new" to { c: Call ->
            val a = c.user()
            val ch = c.state.character(c.p.int("bot_id"))
            val scenarioId = c.p.int("scenario_id")
            checkScene(c, a, ch, scenarioId)
            val q = c.p.str("q")
            val m = ChatMsg(c.state.newId(), a.id, ch.id, 0, scenarioId).apply {
                question = q
                reply = compose(ch.name, q, 0)
            }
            c.state.chats.add(m)
            if (a.freeMessages > 0) a.freeMessages--
            c.state.intimacy.merge("b:${a.id}:${ch.id}", 1, Int::plus)
            ch.chatNum++
            m.reply
        },
        "bot/chat_stream_refresh" to { c: Call ->
            val a = c.user()
            val ch = c.state.character(c.p.int("chat_id"))
            val m = c.state.conversation(a.id, ch.id, c.p.int("scenario_id")).lastOrNull { it.type == 0 }
                ?: throw ApiError(0, "nothing to regenerate")
            c.state.charge(a, ch.point, TYPE_REGENERATE)
            m.reply = compose(ch.name, m.question, ++regenerations)
            m.time = System.currentTimeMillis()
            m.reply
        },
        "group_role/chat" to { c: Call ->
            val a = c.user()
            val g = c.state.group(c.p.int("role_group_id"))
            val roles = c.state.groupRoles(g)
            if (roles.isEmpty()) throw ApiError(0, "group has no roles")
            val asked = c.p.int("role_id")
            val speaker = roles.firstOrNull { Params(it).int("id") == asked } ?: roles[c.state.groupConversation(a.id, g.id).size % roles.size]
            val q = c.p.str("q")
            val m = ChatMsg(c.state.newId(), a.id, 0, g.id, 0).apply {
                question = q
                roleId = Params(speaker).int("id")
                reply = compose(Params(speaker).str("name"), q, 0)
            }
            c.state.chats.add(m)
            if (a.freeMessages > 0) a.freeMessages--
            c.state.intimacy.merge("g:${a.id}:${g.id}", 1, Int::plus)
            m.reply
        },
        "group_role/chat_refresh" to { c: Call ->
            val a = c.user()
            val id = c.p.int("chat_id")
            val m = c.state.chats.lastOrNull { it.userId == a.id && it.groupId != 0 && it.type == 0 && (it.roleId == id || it.id == id) }
                ?: throw ApiError(0, "nothing to regenerate")
            val g = c.state.group(m.groupId)
            val name = c.state.groupRoles(g).map(::Params).firstOrNull { it.int("id") == m.roleId }?.str("name") ?: g.name
            c.state.charge(a, g.point, TYPE_REGENERATE)
            m.reply = compose(name, m.question, ++regenerations)
            m.time = System.currentTimeMillis()
            m.reply
        },
    )

    private var regenerations = 0

    /** The character's reply, made from the user's text. */
    fun compose(name: String, text: String, variant: Int): String =
        if (variant == 0) "$name: you said '$text'. *smiles* Tell me more."
        else "$name: you said '$text'. *thinks again* Let me answer another way ($variant)."

    private fun checkScene(c: Call, a: Account, ch: Character, scenarioId: Int) {
        if (scenarioId == 0) return
        val scene = ch.scenes.firstOrNull { it.id == scenarioId } ?: throw ApiError(0, "scene $scenarioId not found")
        if (!(c.state.scenario(scene, ch, a)["is_unlock"] as Boolean)) throw ApiError(0, "scene locked")
    }

    fun editChat(c: Call, group: Boolean): Map<String, Any?> {
        val a = c.user()
        val id = c.p.int("chat_id")
        val m = c.state.chats.firstOrNull { it.id == id && it.userId == a.id && (it.groupId != 0) == group } ?: throw ApiError(0, "chat $id not found")
        m.reply = c.p.str("reply")
        return emptyMap()
    }
}

/** Point record types (u/user_point_record), numbered as the app's gems history labels them. */
const val TYPE_PURCHASE = 2
const val TYPE_CARD = 6
const val TYPE_REGENERATE = 3
const val TYPE_PHOTO = 6
const val TYPE_MOMENT = 16
const val TYPE_DOWNLOAD = 3
const val TYPE_SCENE = 3
const val TYPE_REWARD = 1
const val TYPE_AI = 16
/** Rewards by the ad_type of u/ad_reward: ads in app, on the gem page, in chat; share; review. */
val REWARD_TYPES = mapOf("normal" to 9, "ad_in_buy_page" to 10, "ad_in_chat_page" to 11, "share" to 12, "evaluation" to 18)
const val TYPE_INVITE = 19
const val TYPE_INVITE_CODE = 20
