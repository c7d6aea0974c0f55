// Stand-in for the app's backend, for tests and the start command: the in-memory state the
// stand-in server works on, seeded from stubs/server/seed.json. Tests read it through
// StandInServer.state (accounts by token, gems, favourites, chats, uploads, reports ...).
package standin

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Account(val id: Int) {
    val tokens = mutableSetOf<String>()
    var deviceId = ""
    var platform = "visitor"
    var email = ""
    var password = ""
    var name = ""
    var headImg = ""
    var age = 18
    var gender = 0
    var nsfwStatus = 0
    var point = 0
    /** Free chat messages left: each message the account sends takes one. */
    var freeMessages = 0
    /** 1 normal, 2 VIP (lifetime plan bought). */
    var status = 1
    var genderFilter = 0
    var fcmToken = ""
    var banned = false
    var deleted = false
    var referrer = ""
    var inviteCode = ""
    var boundInviteCode = ""
    var signDays = 0
    var lastSignDate = ""
    /** Rewards taken today by ad_type, reset when the day changes. */
    val rewardsToday = mutableMapOf<String, Int>()
    var rewardDay = ""
    val favourites = linkedSetOf<Int>()
    val groupFavourites = linkedSetOf<Int>()
    val unlockedCards = linkedSetOf<Int>()
    val unlockedGroupCards = linkedSetOf<Int>()
    val unlockedScenes = linkedSetOf<Int>()
    /** What the user calls himself in a chat: bot or group id to chat_name, chat_gender, chat_dec. */
    val chatInfo = mutableMapOf<Int, ChatInfo>()
    val groupChatInfo = mutableMapOf<Int, ChatInfo>()
    /** Chat background card per bot or group (bot/update_card, group_role/set_chat_info). */
    val chatBackground = mutableMapOf<Int, Int>()
    val pointRecords = mutableListOf<PointRecord>()
    val purchases = mutableListOf<Map<String, Any?>>()
    val events = mutableListOf<Map<String, Any?>>()

    val cardNum: Int get() = unlockedCards.size + unlockedGroupCards.size
}

class ChatInfo(var name: String = "", var gender: Int = 0, var dec: String = "")

class PointRecord(val id: Int, val num: Int, val type: Int, val time: Long)

class Card(val id: Int, var url: String, var point: Int, var intimacy: Int = 0, val width: Int = 512, val height: Int = 768)

class Scene(val id: Int, var scenario: String, var firstMessage: String, var point: Int, var sort: Int, var type: Int = 0)

class Character(val id: Int) {
    var name = ""
    var gender = 0
    var personality = ""
    var introduction = ""
    var description = ""
    var scenario = ""
    var firstMessage = ""
    var chatExample = ""
    var avatar = ""
    var cover = ""
    var background = ""
    var category = 0
    var tags = mutableListOf<Int>()
    var searchTag = ""
    /** Gems one regenerate costs. */
    var point = 2
    var isVip = 0
    var nsfw = 0
    /** 1 public, 2 private. */
    var privacy = 1
    /** Review status as the app shows it: 1 in review, 2 passed, 3 rejected; drafts pass at once in the stand-in. */
    var status = 2
    var ownerId = 0
    var ownerName = ""
    var collectNum = 0
    var chatNum = 0
    var created = System.currentTimeMillis()
    var updated = System.currentTimeMillis()
    val cards = mutableListOf<Card>()
    val scenes = mutableListOf<Scene>()
    var deleted = false
}

class Group(val id: Int) {
    var name = ""
    var describe = ""
    var avatar = ""
    var background = ""
    /** The scenario text the creator sent (as "background"); background is the chat background image. */
    var scenario = ""
    var category = 0
    var roleIds = mutableListOf<Int>()
    /** Roles as the creator sent them (GroupRolesDetail maps); seed groups derive them from roleIds. */
    var rolesDetail: List<Map<String, Any?>>? = null
    var relationship: List<Map<String, Any?>> = emptyList()
    var openingGuests: List<Map<String, Any?>> = emptyList()
    var images: List<Map<String, Any?>> = emptyList()
    var isPublic = true
    var nsfw = 0
    var createType = 0
    var ownerId = 0
    var ownerName = ""
    /** Review status, as for characters: 2 passed. */
    var status = 2
    var point = 2
    var collectNum = 0
    var created = System.currentTimeMillis()
    val cards = mutableListOf<Card>()
    var deleted = false
}

/** One exchange of a chat: the user's question and the character's reply (or a card image). */
class ChatMsg(val id: Int, val userId: Int, val botId: Int, val groupId: Int, val scenarioId: Int) {
    var question = ""
    var reply = ""
    /** 0 text, 1 card image. */
    var type = 0
    var cardId = 0
    var roleId = 0
    var time = System.currentTimeMillis()
    /** Set once the exchange has been sent to the app (StandInState.messages). */
    var read = false
}

class MomentCard(val id: Int, val userId: Int, val roleId: Int, val taskId: Int) {
    var imgUrl = ""
    var type = 0
    var style = 0
    var chatRec: List<Map<String, Any?>> = emptyList()
    /** Made by task/moment_image/post and pending until the app fetches its task's images (task/moment_image/get). */
    var pending = false
}

class Download(val id: Int, val userId: Int, val roleId: Int, val type: Int) {
    var url = ""
    var status = 1
    var created = System.currentTimeMillis()
}

class AiImageTask(val id: Int, val userId: Int) {
    var status = 1
    var img = ""
    /** 0 text, 1 image task. */
    var type = 0
    var num = 1
    /** 0 real, 1 fantasy. */
    var style = 0
    var detail: Map<String, Any?> = emptyMap()
}

class Notice(val id: Int, val userId: Int) {
    var type = 0
    var title = ""
    var image = ""
    var content = ""
    var detail = ""
    var created = System.currentTimeMillis()
    /** 0 unread, 1 read. */
    var status = 0
}

class Upload(val name: String, val contentType: String, val bytes: ByteArray)

class StandInState(val seed: Map<String, Any?>) {
    /** Set by the server on start: "http://127.0.0.1:PORT/honey/". */
    var baseUrl = ""
    private var nextId = 100000
    fun newId() = nextId++

    val accounts = mutableListOf<Account>()
    val characters = mutableListOf<Character>()
    val groups = mutableListOf<Group>()
    /** Chat history, oldest first. */
    val chats = mutableListOf<ChatMsg>()
    /** The next this many chat streams close after their header, before any content (a failed send). */
    var cutStreams = 0
    /** Intimacy of a user with a bot or group: "b:<user>:<bot>" / "g:<user>:<group>". */
    val intimacy = mutableMapOf<String, Int>()
    val momentCards = mutableListOf<MomentCard>()
    /** Moment tasks by id: the card ids they made. */
    val momentTasks = mutableMapOf<Int, MutableList<Int>>()
    val downloads = mutableListOf<Download>()
    val aiTasks = mutableListOf<AiImageTask>()
    val notices = mutableListOf<Notice>()
    /** Reports and feedback as the app sent them, with the sender's id as user_id. */
    val reports = mutableListOf<Map<String, Any?>>()
    /** Uploaded and made files by name under files/. */
    val files = mutableMapOf<String, Upload>()
    /** The account of the last call with a token (multipart calls carry none). */
    var lastActive: Account? = null

    fun accountByToken(token: String): Account? =
        if (token.isEmpty()) null else accounts.firstOrNull { !it.deleted && token in it.tokens }

    fun character(id: Int): Character =
        characters.firstOrNull { it.id == id && !it.deleted } ?: throw ApiError(0, "character $id not found")

    fun group(id: Int): Group = groups.firstOrNull { it.id == id && !it.deleted } ?: throw ApiError(0, "group $id not found")

    fun characterOrNull(id: Int) = characters.firstOrNull { it.id == id && !it.deleted }

    /** Full URL of a file path under files/ (seed data names them "seed/x.png"). */
    fun url(path: String): String = when {
        path.isEmpty() -> ""
        path.startsWith("http") -> path
        else -> baseUrl + "files/" + path
    }

    /** Seed data as it is sent: its "seed/..." file paths become full URLs. */
    fun withUrls(value: Any?): Any? = when (value) {
        is String -> if (value.startsWith("seed/")) url(value) else value
        is Map<*, *> -> value.entries.associate { it.key to withUrls(it.value) }
        is List<*> -> value.map(::withUrls)
        else -> value
    }

    fun cost(name: String): Int = (seed["costs"] as? Map<*, *>)?.get(name)?.let { (it as Number).toInt() } ?: 0

    /** Takes gems for a cost: -1 when the balance does not suffice. */
    fun charge(account: Account, amount: Int, type: Int) {
        if (amount <= 0) return
        if (account.point < amount) throw ApiError(-1, "not enough gems")
        account.point -= amount
        account.pointRecords.add(PointRecord(newId(), -amount, type, System.currentTimeMillis()))
    }

    fun reward(account: Account, amount: Int, type: Int) {
        if (amount <= 0) return
        account.point += amount
        account.pointRecords.add(PointRecord(newId(), amount, type, System.currentTimeMillis()))
    }

    fun newAccount(): Account {
        val account = Account(newId())
        account.point = (seed["start_gems"] as? Number)?.toInt() ?: 0
        account.freeMessages = (seed["free_messages"] as? Number)?.toInt() ?: 0
        // Codes are 8 characters, as the app's referral field takes.
        account.inviteCode = "I%07d".format(account.id)
        accounts.add(account)
        // Every account gets the announcements in its message centre.
        for (a in seed.maps("announcements")) {
            notices.add(Notice(newId(), account.id).apply {
                type = a.int("type")
                title = a.str("title")
                image = url(a.str("image"))
                content = a.str("content")
                detail = a.str("detail")
            })
        }
        return account
    }

    fun newToken(account: Account): String {
        val token = "tok-${account.id}-${newId()}"
        account.tokens.add(token)
        return token
    }

    fun conversation(userId: Int, botId: Int, scenarioId: Int): List<ChatMsg> =
        chats.filter { it.userId == userId && it.botId == botId && it.groupId == 0 && it.scenarioId == scenarioId }

    fun groupConversation(userId: Int, groupId: Int): List<ChatMsg> =
        chats.filter { it.userId == userId && it.groupId == groupId }

    companion object {
        val timeFormat get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        fun time(ms: Long): String = timeFormat.format(Date(ms))
        fun day(ms: Long = System.currentTimeMillis()): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(ms))

        fun load(path: String): StandInState {
            @Suppress("UNCHECKED_CAST")
            val seed = JsonText.parse(File(path).readText()) as Map<String, Any?>
            val state = StandInState(seed)
            for (c in seed.maps("characters")) {
                state.characters.add(Character(c.int("id")).apply {
                    name = c.str("name")
                    gender = c.int("gender")
                    personality = c.str("personality")
                    introduction = c.str("introduction")
                    description = c.str("description")
                    scenario = c.str("scenario")
                    firstMessage = c.str("first_message")
                    chatExample = c.str("chat_example")
                    avatar = c.str("avatar")
                    cover = c.str("cover")
                    background = c.str("background")
                    category = c.int("category")
                    tags = c.list("tags").map { (it as Number).toInt() }.toMutableList()
                    point = c.int("point", 2)
                    isVip = c.int("is_vip")
                    nsfw = c.int("nsfw")
                    ownerId = c.int("author_id")
                    ownerName = c.str("author_name")
                    collectNum = c.int("collect_num")
                    chatNum = c.int("chat_num")
                    c.maps("cards").forEach { cards.add(Card(it.int("id"), it.str("url"), it.int("point"), it.int("intimacy"))) }
                    c.maps("scenes").forEach {
                        scenes.add(Scene(it.int("id"), it.str("scenario"), it.str("first_message"), it.int("point"), it.int("sort"), it.int("type")))
                    }
                })
            }
            for (g in seed.maps("groups")) {
                state.groups.add(Group(g.int("id")).apply {
                    name = g.str("name")
                    describe = g.str("describe")
                    avatar = g.str("avatar")
                    background = g.str("background")
                    scenario = g.str("scenario")
                    category = g.int("category")
                    roleIds = g.list("roles").map { (it as Number).toInt() }.toMutableList()
                    relationship = g.maps("relationship").map { it.map }
                    point = g.int("point", 2)
                    ownerId = g.int("author_id")
                    ownerName = g.str("author_name")
                    collectNum = g.int("collect_num")
                    g.maps("cards").forEach { cards.add(Card(it.int("id"), it.str("url"), it.int("point"), it.int("intimacy"))) }
                })
            }
            return state
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.maps(key: String): List<Params> =
    (this[key] as? List<Any?>).orEmpty().mapNotNull { (it as? Map<String, Any?>)?.let(::Params) }

/** Part of the seed as Params. */
@Suppress("UNCHECKED_CAST")
fun StandInState.seedObject(key: String): Params = Params(seed[key] as? Map<String, Any?> ?: emptyMap())
