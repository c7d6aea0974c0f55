/*
 * Converts between JSON objects and MainMessage values for a Moshi instance, mapping 54 snake_case
 * keys onto the class's properties. Reading walks the object once. Each key is dispatched by its
 * position in a fixed options table to a delegate adapter shared by every property of that type,
 * and each property seen is recorded by clearing a bit in one of two 32-bit masks. When every key
 * turns up, the primary constructor is called directly. Otherwise a reflective constructor that
 * also takes the masks is looked up once, cached and called, so that absent properties take their
 * declared defaults. Writing emits every property under its key, in the same order as the table.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * Gets one delegate adapter per property type from the given Moshi when it is built, and keeps
 * nothing per call apart from the cached constructor, so one instance serves any number of reads
 * and writes.
 */
class MainMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MainMessage>() {
    /**
     * Key order here is a contract. selectName returns a key's position, the when branches in
     * fromJson are numbered by that position, and position i also picks the mask bit: bit i of
     * mask0 for positions 0 to 31, and bit i - 32 of mask1 for 32 to 53. The same order matches
     * MainMessage's constructor parameters, which the reflective call relies on. Reordering or
     * inserting a key therefore shifts every later branch, bit and argument together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "u_time",
        "last_reply_time_int",
        "ai_type",
        "app_id",
        "app_name",
        "avatar",
        "avatar_detail",
        "background_img",
        "bot_id",
        "brainwash_template_id",
        "c_time",
        "card_num",
        "category",
        "chat_dec",
        "chat_example",
        "chat_gender",
        "chat_model",
        "chat_name",
        "chat_num",
        "click_num",
        "collect_num",
        "cover_image",
        "description",
        "draft_id",
        "first_message",
        "gender",
        "id",
        "intimacy_value",
        "is_collect",
        "is_translate",
        "is_vip",
        "last_chat_id",
        "last_reply",
        "last_reply_time",
        "min_chat_num",
        "name",
        "personality",
        "point",
        "pro_point",
        "really_collect_num",
        "role",
        "scenario",
        "score",
        "search_tag",
        "show_id",
        "sort",
        "star",
        "status",
        "tag_id_string",
        "type",
        "unread_num",
        "user_id",
        "user_info",
        "tag_list"
    )

    /**
     * One adapter reads and writes all 18 String properties, whichever property name it was
     * requested with, so a change to it affects every one of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "updateTime")

    /**
     * Requested with the primitive long type and used only for last_reply_time_int.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(), "replyTime")

    /**
     * Serves all 29 Int properties, including is_translate and is_vip, which are read as numbers
     * rather than booleans. A fractional value or one outside the Int range fails the read here.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "aiType")

    /**
     * Decodes the nested avatar object through whatever adapter Moshi supplies for Avatar.
     */
    private val avatarAdapter: JsonAdapter<Avatar> = moshi.adapter(
        Avatar::class.java, emptySet(), "avatar")

    /**
     * Built from a parameterized Map<String, String> type, so both keys and values must be
     * strings. chat_model is the only key whose JSON null is accepted; see branch 16.
     */
    private val mapAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
        emptySet(), "chatModel")

    /**
     * Decodes cover_image through Moshi's adapter for Cover.
     */
    private val coverAdapter: JsonAdapter<Cover> = moshi.adapter(
        Cover::class.java, emptySet(), "coverImage")

    /**
     * Requested with the primitive boolean type; only is_collect goes through it, so that key
     * needs a JSON true or false, and a number such as 1 fails.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(), "isCollect")

    /**
     * Reads and writes user_info as a Name; the field is named after its type, not after its key.
     */
    private val nameAdapter: JsonAdapter<Name> = moshi.adapter(
        Name::class.java, emptySet(), "userInfo")

    /**
     * Built from a parameterized List<TagList> type, so each array element is decoded by Moshi's
     * adapter for TagList.
     */
    private val tagListAdapter: JsonAdapter<List<TagList>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TagList::class.java),
        emptySet(), "tagList")

    @Volatile
    private var constructorRef: Constructor<MainMessage>? = null

    /**
     * Reads one JSON object into locals, tracks which keys arrived, then builds the result through
     * the direct or the reflective constructor. It throws when the next token is not an object,
     * when a non-nullable key holds JSON null, or when a value does not fit its adapter.
     */
    override fun fromJson(reader: JsonReader): MainMessage {
        var updateTime: String? = null
        // Primitive-typed locals start at 0, 0L or false rather than null because the reflective
        // constructor takes primitive parameters, and newInstance rejects a null for those when
        // the key never arrives.
        var replyTime: Long? = 0L
        var aiType: Int? = 0
        var appId: Int? = 0
        var appName: String? = null
        var avatar: Avatar? = null
        var avatarDetail: String? = null
        var backgroundImg: String? = null
        var botId: Int? = 0
        var brainwashTemplateId: Int? = 0
        var createTime: String? = null
        var cardNum: Int? = 0
        var category: Int? = 0
        var chatDec: String? = null
        var chatExample: String? = null
        var chatGender: Int? = 0
        // Nullable like the reference-typed locals, and unlike them it may also still be null
        // after its key has been read.
        var chatModel: Map<String, String>? = null
        var chatName: String? = null
        var chatNum: Int? = 0
        var clickNum: Int? = 0
        var collectNum: Int? = 0
        var coverImage: Cover? = null
        var description: String? = null
        var draftId: Int? = 0
        var firstMessage: String? = null
        var gender: Int? = 0
        var messageId: Int? = 0
        var intimacyValue: Int? = 0
        var isCollect: Boolean? = false
        var isTranslate: Int? = 0
        var isVip: Int? = 0
        var lastChatId: Int? = 0
        var lastReply: String? = null
        var lastReplyTime: String? = null
        var minChatNum: Int? = 0
        var name: String? = null
        var personality: String? = null
        var point: Int? = 0
        var proPoint: Int? = 0
        var reallyCollectNum: Int? = 0
        var role: String? = null
        var scenario: String? = null
        var score: Int? = 0
        var searchTag: String? = null
        var showId: Int? = 0
        var sort: Int? = 0
        var star: Int? = 0
        var status: Int? = 0
        var tagIdString: String? = null
        var type: Int? = 0
        var unreadNum: Int? = 0
        var userId: Int? = 0
        var userInfo: Name? = null
        var tagList: List<TagList>? = null
        // Both masks start with every bit set, meaning no property seen yet, and each branch
        // clears its own bit. Example: a payload holding only u_time and name ends with mask0 =
        // 0xfffffffe (bit 0 cleared) and mask1 = 0xfffffff7 (bit 35 - 32 = 3 cleared).
        var mask0 = -1
        var mask1 = -1
        // Fails unless the next token opens an object, so an array or a bare value never reaches
        // the loop.
        reader.beginObject()
        while (reader.hasNext()) {
            // On a match selectName consumes the name and returns its position in options. On a
            // miss it returns -1 and leaves the name unread, which is why branch -1 must call
            // skipName before skipValue.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any key except chat_model aborts the whole read with the
                    // exception unexpectedNull builds, naming both the property and the JSON key.
                    // If a key repeats, the later value replaces the earlier one, and clearing the
                    // bit again changes nothing.
                    updateTime = stringAdapter.fromJson(reader) ?: throw unexpectedNull("updateTime",
                        "u_time", reader)

                    // 0xfffffffe clears bit 0, the bit for position 0 in options.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    replyTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("replyTime",
                        "last_reply_time_int", reader)

                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // Each Int branch follows the same pattern, with its mask being all ones
                    // except the bit for its position; position 2 gives 0xfffffffb.
                    aiType = intAdapter.fromJson(reader) ?: throw unexpectedNull("aiType", "ai_type", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    appId = intAdapter.fromJson(reader) ?: throw unexpectedNull("appId", "app_id", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    appName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("appName",
                        "app_name", reader)

                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    avatar = avatarAdapter.fromJson(reader) ?: throw unexpectedNull("avatar", "avatar",
                        reader)

                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    avatarDetail = stringAdapter.fromJson(reader) ?: throw unexpectedNull("avatarDetail",
                        "avatar_detail", reader)

                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    backgroundImg = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("backgroundImg", "background_img", reader)

                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    botId = intAdapter.fromJson(reader) ?: throw unexpectedNull("botId", "bot_id", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    brainwashTemplateId = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "brainwashTemplateId", "brainwash_template_id", reader)

                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    // The error names cTime, the constructor parameter, even though the local is
                    // called createTime.
                    createTime = stringAdapter.fromJson(reader) ?: throw unexpectedNull("cTime", "c_time",
                        reader)

                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    cardNum = intAdapter.fromJson(reader) ?: throw unexpectedNull("cardNum", "card_num", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    category = intAdapter.fromJson(reader) ?: throw unexpectedNull("category", "category", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    chatDec = stringAdapter.fromJson(reader) ?: throw unexpectedNull("chatDec",
                        "chat_dec", reader)

                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    chatExample = stringAdapter.fromJson(reader) ?: throw unexpectedNull("chatExample",
                        "chat_example", reader)

                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    chatGender = intAdapter.fromJson(reader) ?: throw unexpectedNull("chatGender",
                        "chat_gender", reader)

                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    // No null check here. A JSON null is stored and still clears the bit, so the
                    // result gets null instead of the property's default.
                    chatModel = mapAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    chatName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("chatName",
                        "chat_name", reader)

                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    chatNum = intAdapter.fromJson(reader) ?: throw unexpectedNull("chatNum", "chat_num",
                        reader)

                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    clickNum = intAdapter.fromJson(reader) ?: throw unexpectedNull("clickNum",
                        "click_num", reader)

                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    collectNum = intAdapter.fromJson(reader) ?: throw unexpectedNull("collectNum",
                        "collect_num", reader)

                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    coverImage = coverAdapter.fromJson(reader) ?: throw unexpectedNull("coverImage",
                        "cover_image", reader)

                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    description = stringAdapter.fromJson(reader) ?: throw unexpectedNull("description",
                        "description", reader)

                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    draftId = intAdapter.fromJson(reader) ?: throw unexpectedNull("draftId", "draft_id",
                        reader)

                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    firstMessage = stringAdapter.fromJson(reader) ?: throw unexpectedNull("firstMessage",
                        "first_message", reader)

                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    gender = intAdapter.fromJson(reader) ?: throw unexpectedNull("gender", "gender", reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    // The JSON key id fills messageId, and errors name the property as id.
                    messageId = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    intimacyValue = intAdapter.fromJson(reader) ?: throw unexpectedNull("intimacyValue",
                        "intimacy_value", reader)

                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    // Only a JSON boolean is accepted; the local's initial false is kept for the
                    // reflective call when the key is absent.
                    isCollect = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isCollect",
                        "is_collect", reader)

                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    isTranslate = intAdapter.fromJson(reader) ?: throw unexpectedNull("isTranslate",
                        "is_translate", reader)

                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    isVip = intAdapter.fromJson(reader) ?: throw unexpectedNull("isVip", "is_vip", reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    lastChatId = intAdapter.fromJson(reader) ?: throw unexpectedNull("lastChatId",
                        "last_chat_id", reader)

                    // Bit 31 is the sign bit, so its clearing mask 0x7fffffff is already a
                    // positive Int and needs no toInt(). This is the last key that mask0 tracks.
                    mask0 = mask0 and 0x7fffffff
                }
                32 -> {
                    lastReply = stringAdapter.fromJson(reader) ?: throw unexpectedNull("lastReply",
                        "last_reply", reader)

                    // Position 32 is the first key tracked in mask1, at bit 0; each later position
                    // i clears bit i - 32.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                33 -> {
                    lastReplyTime = stringAdapter.fromJson(reader) ?:
                        throw unexpectedNull("lastReplyTime", "last_reply_time", reader)

                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                34 -> {
                    minChatNum = intAdapter.fromJson(reader) ?: throw unexpectedNull("minChatNum",
                        "min_chat_num", reader)

                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                35 -> {
                    // Position 35 clears bit 3 of mask1, giving 0xfffffff7.
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
                36 -> {
                    personality = stringAdapter.fromJson(reader) ?: throw unexpectedNull("personality",
                        "personality", reader)

                    mask1 = mask1 and 0xffffffef.toInt()
                }
                37 -> {
                    point = intAdapter.fromJson(reader) ?: throw unexpectedNull("point", "point", reader)
                    mask1 = mask1 and 0xffffffdf.toInt()
                }
                38 -> {
                    proPoint = intAdapter.fromJson(reader) ?: throw unexpectedNull("proPoint", "pro_point",
                        reader)

                    mask1 = mask1 and 0xffffffbf.toInt()
                }
                39 -> {
                    reallyCollectNum = intAdapter.fromJson(reader) ?: throw unexpectedNull("reallyCollectNum",
                        "really_collect_num", reader)

                    mask1 = mask1 and 0xffffff7f.toInt()
                }
                40 -> {
                    role = stringAdapter.fromJson(reader) ?: throw unexpectedNull("role", "role", reader)
                    mask1 = mask1 and 0xfffffeff.toInt()
                }
                41 -> {
                    scenario = stringAdapter.fromJson(reader) ?: throw unexpectedNull("scenario",
                        "scenario", reader)

                    mask1 = mask1 and 0xfffffdff.toInt()
                }
                42 -> {
                    score = intAdapter.fromJson(reader) ?: throw unexpectedNull("score", "score", reader)
                    mask1 = mask1 and 0xfffffbff.toInt()
                }
                43 -> {
                    searchTag = stringAdapter.fromJson(reader) ?: throw unexpectedNull("searchTag",
                        "search_tag", reader)

                    mask1 = mask1 and 0xfffff7ff.toInt()
                }
                44 -> {
                    showId = intAdapter.fromJson(reader) ?: throw unexpectedNull("showId", "show_id", reader)
                    mask1 = mask1 and 0xffffefff.toInt()
                }
                45 -> {
                    sort = intAdapter.fromJson(reader) ?: throw unexpectedNull("sort", "sort", reader)
                    mask1 = mask1 and 0xffffdfff.toInt()
                }
                46 -> {
                    star = intAdapter.fromJson(reader) ?: throw unexpectedNull("star", "star", reader)
                    mask1 = mask1 and 0xffffbfff.toInt()
                }
                47 -> {
                    status = intAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status", reader)
                    mask1 = mask1 and 0xffff7fff.toInt()
                }
                48 -> {
                    tagIdString = stringAdapter.fromJson(reader) ?: throw unexpectedNull("tagIdString",
                        "tag_id_string", reader)

                    mask1 = mask1 and 0xfffeffff.toInt()
                }
                49 -> {
                    type = intAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                    mask1 = mask1 and 0xfffdffff.toInt()
                }
                50 -> {
                    unreadNum = intAdapter.fromJson(reader) ?: throw unexpectedNull("unreadNum",
                        "unread_num", reader)

                    mask1 = mask1 and 0xfffbffff.toInt()
                }
                51 -> {
                    userId = intAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "user_id", reader)
                    mask1 = mask1 and 0xfff7ffff.toInt()
                }
                52 -> {
                    userInfo = nameAdapter.fromJson(reader) ?: throw unexpectedNull("userInfo",
                        "user_info", reader)

                    mask1 = mask1 and 0xffefffff.toInt()
                }
                53 -> {
                    tagList = tagListAdapter.fromJson(reader) ?: throw unexpectedNull("tagList",
                        "tag_list", reader)

                    // Position 53 clears bit 21, the highest bit mask1 uses. Bits 22 to 31 are
                    // never cleared, which the completeness test below relies on.
                    mask1 = mask1 and 0xffdfffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested objects or arrays,
                    // so unknown keys never reach a delegate adapter.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; it fails if the reader is not at the end of this object.
        reader.endObject()

        // 0xffc00000 has only bits 22 to 31 set, which is exactly what mask1 becomes once all 22
        // of its keys (positions 32 to 53) have been read. Together with mask0 at 0, this means
        // all 54 keys arrived, and the primary constructor can be called without reflection.
        if (mask0 == 0 && mask1 == 0xffc00000.toInt()) {
            // Every cast except the one on chatModel converts a local that its branch has already
            // checked for null, so none can fail on this path. chatModel is passed uncast because
            // null is allowed for it, and the List cast is unchecked, hence the suppression.
            @Suppress("UNCHECKED_CAST")
            return MainMessage(
                updateTime = updateTime as String,
                replyTime = replyTime as Long,
                aiType = aiType as Int,
                appId = appId as Int,
                appName = appName as String,
                avatar = avatar as Avatar,
                avatarDetail = avatarDetail as String,
                backgroundImg = backgroundImg as String,
                botId = botId as Int,
                brainwashTemplateId = brainwashTemplateId as Int,
                cTime = createTime as String,
                cardNum = cardNum as Int,
                category = category as Int,
                chatDec = chatDec as String,
                chatExample = chatExample as String,
                chatGender = chatGender as Int,
                chatModel = chatModel,
                chatName = chatName as String,
                chatNum = chatNum as Int,
                clickNum = clickNum as Int,
                collectNum = collectNum as Int,
                coverImage = coverImage as Cover,
                description = description as String,
                draftId = draftId as Int,
                firstMessage = firstMessage as String,
                gender = gender as Int,
                messageId = messageId as Int,
                intimacyValue = intimacyValue as Int,
                isCollect = isCollect as Boolean,
                isTranslate = isTranslate as Int,
                isVip = isVip as Int,
                lastChatId = lastChatId as Int,
                lastReply = lastReply as String,
                lastReplyTime = lastReplyTime as String,
                minChatNum = minChatNum as Int,
                name = name as String,
                personality = personality as String,
                point = point as Int,
                proPoint = proPoint as Int,
                reallyCollectNum = reallyCollectNum as Int,
                role = role as String,
                scenario = scenario as String,
                score = score as Int,
                searchTag = searchTag as String,
                showId = showId as Int,
                sort = sort as Int,
                star = star as Int,
                status = status as Int,
                tagIdString = tagIdString as String,
                type = type as Int,
                unreadNum = unreadNum as Int,
                userId = userId as Int,
                userInfo = userInfo as Name,
                tagList = tagList as List<TagList>)
        } else {
            // The volatile field is read once into a local so that the null test and the later use
            // see the same value.
            val localConstructor: Constructor<MainMessage>? = this.constructorRef
            val constructor: Constructor<MainMessage> = if (localConstructor == null) {
                // Parameter types are the 54 property types in options order, then two Int masks
                // and the DefaultConstructorMarker class. That is the shape Kotlin gives the
                // constructor that applies default arguments, in which a set mask bit makes a
                // parameter take its default. The lookup throws if MainMessage's constructor no
                // longer has exactly this signature.
                val newConstructor = MainMessage::class.java.getDeclaredConstructor(String::class.java,
                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, Avatar::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Map::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Cover::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Name::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)

                // Cached so that later partial payloads skip the reflective lookup.
                this.constructorRef = newConstructor
                newConstructor
            } else {
                localConstructor
            }
            // Arguments follow the same order, and the two masks tell the constructor which of the
            // preceding values to replace with defaults; the final null fills the marker
            // parameter. Example: if only id is missing, mask0 is 0x04000000 (bit 26) and mask1 is
            // 0xffc00000, so messageId gets its default and the 0 held in the local is ignored.
            // Exceptions thrown by the constructor reach the caller wrapped by reflection.
            return constructor.newInstance(
                updateTime,
                replyTime,
                aiType,
                appId,
                appName,
                avatar,
                avatarDetail,
                backgroundImg,
                botId,
                brainwashTemplateId,
                createTime,
                cardNum,
                category,
                chatDec,
                chatExample,
                chatGender,
                chatModel,
                chatName,
                chatNum,
                clickNum,
                collectNum,
                coverImage,
                description,
                draftId,
                firstMessage,
                gender,
                messageId,
                intimacyValue,
                isCollect,
                isTranslate,
                isVip,
                lastChatId,
                lastReply,
                lastReplyTime,
                minChatNum,
                name,
                personality,
                point,
                proPoint,
                reallyCollectNum,
                role,
                scenario,
                score,
                searchTag,
                showId,
                sort,
                star,
                status,
                tagIdString,
                type,
                unreadNum,
                userId,
                userInfo,
                tagList,
                mask0,
                mask1,
                null
            )
        }
    }

    /**
     * Writes one object holding every property of a non-null MainMessage, choosing the delegate
     * adapter by property type exactly as fromJson does.
     */
    override fun toJson(
        writer: JsonWriter,
        value: MainMessage?
    ) {
        // A null value is rejected outright; wrapping this adapter with nullSafe(), as the message
        // says, makes a null come out as JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written on each call, in options order, so the output always carries all 54
        // keys, including those whose values equal the property defaults.
        writer.beginObject()
        writer.name("u_time")
        stringAdapter.toJson(writer, value.updateTime)
        writer.name("last_reply_time_int")
        longAdapter.toJson(writer, value.replyTime)
        writer.name("ai_type")
        intAdapter.toJson(writer, value.aiType)
        writer.name("app_id")
        intAdapter.toJson(writer, value.appId)
        writer.name("app_name")
        stringAdapter.toJson(writer, value.appName)
        writer.name("avatar")
        avatarAdapter.toJson(writer, value.avatar)
        writer.name("avatar_detail")
        stringAdapter.toJson(writer, value.avatarDetail)
        writer.name("background_img")
        stringAdapter.toJson(writer, value.backgroundImg)
        writer.name("bot_id")
        intAdapter.toJson(writer, value.botId)
        writer.name("brainwash_template_id")
        intAdapter.toJson(writer, value.brainwashTemplateId)
        writer.name("c_time")
        stringAdapter.toJson(writer, value.cTime)
        writer.name("card_num")
        intAdapter.toJson(writer, value.cardNum)
        writer.name("category")
        intAdapter.toJson(writer, value.category)
        writer.name("chat_dec")
        stringAdapter.toJson(writer, value.chatDec)
        writer.name("chat_example")
        stringAdapter.toJson(writer, value.chatExample)
        writer.name("chat_gender")
        intAdapter.toJson(writer, value.chatGender)
        writer.name("chat_model")
        // chatModel is the only property handed over here that may be null.
        mapAdapter.toJson(writer, value.chatModel)
        writer.name("chat_name")
        stringAdapter.toJson(writer, value.chatName)
        writer.name("chat_num")
        intAdapter.toJson(writer, value.chatNum)
        writer.name("click_num")
        intAdapter.toJson(writer, value.clickNum)
        writer.name("collect_num")
        intAdapter.toJson(writer, value.collectNum)
        writer.name("cover_image")
        coverAdapter.toJson(writer, value.coverImage)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("draft_id")
        intAdapter.toJson(writer, value.draftId)
        writer.name("first_message")
        stringAdapter.toJson(writer, value.firstMessage)
        writer.name("gender")
        intAdapter.toJson(writer, value.gender)
        writer.name("id")
        // messageId goes out under id, mirroring branch 26 of fromJson.
        intAdapter.toJson(writer, value.messageId)
        writer.name("intimacy_value")
        intAdapter.toJson(writer, value.intimacyValue)
        writer.name("is_collect")
        booleanAdapter.toJson(writer, value.isCollect)
        writer.name("is_translate")
        intAdapter.toJson(writer, value.isTranslate)
        writer.name("is_vip")
        intAdapter.toJson(writer, value.isVip)
        writer.name("last_chat_id")
        intAdapter.toJson(writer, value.lastChatId)
        writer.name("last_reply")
        stringAdapter.toJson(writer, value.lastReply)
        writer.name("last_reply_time")
        stringAdapter.toJson(writer, value.lastReplyTime)
        writer.name("min_chat_num")
        intAdapter.toJson(writer, value.minChatNum)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("personality")
        stringAdapter.toJson(writer, value.personality)
        writer.name("point")
        intAdapter.toJson(writer, value.point)
        writer.name("pro_point")
        intAdapter.toJson(writer, value.proPoint)
        writer.name("really_collect_num")
        intAdapter.toJson(writer, value.reallyCollectNum)
        writer.name("role")
        stringAdapter.toJson(writer, value.role)
        writer.name("scenario")
        stringAdapter.toJson(writer, value.scenario)
        writer.name("score")
        intAdapter.toJson(writer, value.score)
        writer.name("search_tag")
        stringAdapter.toJson(writer, value.searchTag)
        writer.name("show_id")
        intAdapter.toJson(writer, value.showId)
        writer.name("sort")
        intAdapter.toJson(writer, value.sort)
        writer.name("star")
        intAdapter.toJson(writer, value.star)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("tag_id_string")
        stringAdapter.toJson(writer, value.tagIdString)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("unread_num")
        intAdapter.toJson(writer, value.unreadNum)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("user_info")
        nameAdapter.toJson(writer, value.userInfo)
        writer.name("tag_list")
        // Each element is written by Moshi's adapter for TagList.
        tagListAdapter.toJson(writer, value.tagList)
        writer.endObject()
    }

    /**
     * The initial capacity of 33 matches the result exactly: 21 characters for
     * "GeneratedJsonAdapter(", 11 for "MainMessage" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("MainMessage").append(')')
    }
}
