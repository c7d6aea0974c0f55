/*
 * Converts CacheProfile to and from a JSON object with snake_case keys, using Moshi adapters for
 * the String, Int, Boolean and list fields. fromJson walks the object once. It stores each known
 * key in a local and clears that field's bit in a 22-bit mask. It then builds the result through
 * the primary constructor when every key was seen. When some key was missing, it uses Kotlin's
 * synthetic default-argument constructor, found by reflection and cached. toJson writes all 22
 * keys under the same names the reader matches, so its output always reads back through the
 * primary-constructor path.
 */
package com.dalvinor.dolly.database.cache.profile

import com.dalvinor.dolly.model.RoleCard
import com.dalvinor.dolly.model.Scenario
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * One instance takes its per-type adapters from the given Moshi once, at construction, and reuses
 * them for every read and write.
 */
internal class CacheProfileJsonAdapter(moshi: Moshi) : JsonAdapter<CacheProfile>() {
    /**
     * Holds the synthetic constructor, looked up on the first read that lacks a key. It is
     * volatile so other threads see it once stored. Concurrent first reads may each look it up and
     * store the same constructor.
     */
    @Volatile
    private var constructorCache: Constructor<CacheProfile>? = null

    /**
     * Position in this list is the index selectName returns and the when branch that handles it,
     * and branch n clears mask bit n. Adding, removing or reordering a key means changing all
     * three together, plus the reflective constructor signature and the completion mask
     * 0xFFC00000.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cache_id",
        "avatar",
        "id",
        "intimacy_value",
        "can_get_image",
        "scenario",
        "name",
        "card_num",
        "personality",
        "point",
        "gender",
        "is_collect",
        "background_img",
        "chat_mode",
        "chat_name",
        "chat_gender",
        "chat_dec",
        "user_name",
        "user_id",
        "tag_list",
        "card_list",
        "scenario_list"
    )


    /**
     * Reused for every String field, not just cacheId.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "cacheId")

    /**
     * Primitive int adapter reused for every Int field. A JSON null for any of them ends in an
     * exception rather than a default.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, setOf(), "id")

    /**
     * Reused for both can_get_image and chat_mode.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, setOf(), "canGetImage")

    /**
     * Reads card_list as a JSON array, each element going through whatever adapter this Moshi
     * instance supplies for RoleCard.
     */
    private val roleCardListAdapter: JsonAdapter<List<RoleCard>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, RoleCard::class.java),
            setOf(), "cards"
        )

    /**
     * Reads scenario_list as a JSON array of Scenario objects, unlike the plain String read for
     * the scenario key.
     */
    private val scenarioListAdapter: JsonAdapter<List<Scenario>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Scenario::class.java), setOf(), "scenarioList"
        )

    /**
     * Reads exactly one JSON object. It throws if the next token is not an object or if any known
     * key holds JSON null. Keys may appear in any order.
     */
    override fun fromJson(reader: JsonReader): CacheProfile {
        // Primitive locals start at 0 or false so a non-null boxed value can be handed to the
        // reflective constructor. When the key is absent, its mask bit stays set and the
        // constructor replaces the placeholder with the declared default.
        var id: Int? = 0
        var intimacyValue: Int? = 0
        var canGetImage: Boolean? = false
        var hasChatMode: Boolean? = false
        var chatGender: Int? = 0
        var scenario: String? = null
        var gender: Int? = 0
        var point: Int? = 0
        var isCollect: Int? = 0
        var name: String? = null
        var cardNum: Int? = 0
        var userId: Int? = 0
        var cacheId: String? = null
        var avatar: String? = null
        var chatName: String? = null
        var chatDec: String? = null
        var userName: String? = null
        var personality: String? = null
        var background: String? = null
        var roleTag: String? = null
        var cards: List<RoleCard>? = null
        var scenarioList: List<Scenario>? = null
        // All 32 bits start set, and each key read clears its own bit, from bit 0 for cache_id
        // through bit 21 for scenario_list. A bit still set among the low 22 marks a field the
        // JSON did not contain.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Matches the next name against the prepared options. A result of -1 means no match,
            // and the name is left unconsumed.
            when (reader.selectName(options)) {
                -1 -> {
                    // The name must be skipped before its value because selectName did not consume
                    // it. Unknown keys and values of any shape are dropped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    cacheId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cacheId", "cache_id", reader)
                    // 0xFFFFFFFE is all ones except bit 0. A duplicate cache_id overwrites the
                    // earlier value, and clearing the bit again changes nothing.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    avatar = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("avatar", "avatar", reader)
                    // Each later branch clears the next power of two: 0xFFFFFFFD clears bit 1,
                    // 0xFFFFFFFB bit 2, 0xFFFFFFF7 bit 3, and so on.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    intimacyValue = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "intimacyValue",
                            "intimacy_value",
                            reader
                        )
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    canGetImage = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "canGetImage",
                            "can_get_image",
                            reader
                        )
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    scenario = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("scenario", "scenario", reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    cardNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cardNum", "card_num", reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }

                8 -> {
                    personality = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("personality", "personality", reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    point = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("point", "point", reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }

                10 -> {
                    gender = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gender", "gender", reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }

                11 -> {
                    isCollect = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isCollect", "is_collect", reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }

                12 -> {
                    background = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("background", "background_img", reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }

                13 -> {
                    // Local names do not always match the constructor parameters. chat_mode lands
                    // in hasChatMode and is passed as chatMode, background_img lands in background
                    // for backgroundImg, and tag_list lands in roleTag.
                    hasChatMode = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hasChatMode", "chat_mode", reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }

                14 -> {
                    chatName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chatName", "chat_name", reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }

                15 -> {
                    chatGender = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chatGender", "chat_gender", reader)
                    mask0 = mask0 and 0xFFFF7FFF.toInt()
                }

                16 -> {
                    chatDec = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chatDec", "chat_dec", reader)
                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }

                17 -> {
                    userName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userName", "user_name", reader)
                    mask0 = mask0 and 0xFFFDFFFF.toInt()
                }

                18 -> {
                    userId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    mask0 = mask0 and 0xFFFBFFFF.toInt()
                }

                19 -> {
                    // tag_list is read as a single string, not as an array.
                    roleTag = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("roleTag", "tag_list", reader)
                    mask0 = mask0 and 0xFFF7FFFF.toInt()
                }

                20 -> {
                    cards = roleCardListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cards", "card_list", reader)
                    mask0 = mask0 and 0xFFEFFFFF.toInt()
                }
                21 -> {
                    scenarioList = scenarioListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("scenarioList", "scenario_list", reader)
                    // Bit 21 is the last one used, so bits 22 to 31 are never cleared.
                    mask0 = mask0 and 0xFFDFFFFF.toInt()
                }
            }
        }
        // Runs only after the loop has read or skipped every member, leaving the reader at the end
        // of the object.
        reader.endObject()
        // Once all 22 low bits are cleared, mask0 equals 0xFFC00000, with only bits 22 to 31 still
        // set. Every local has then been assigned, so the !! below cannot fail.
        if (mask0 == 0xFFC00000.toInt()) {
            // Direct call that skips reflection on the complete-object path, which is what toJson
            // output always takes.
            return CacheProfile(
                cacheId = cacheId!!,
                avatar = avatar!!,
                id = id!!,
                intimacyValue = intimacyValue!!,
                canGetImage = canGetImage!!,
                scenario = scenario!!,
                name = name!!,
                cardNum = cardNum!!,
                personality = personality!!,
                point = point!!,
                gender = gender!!,
                isCollect = isCollect!!,
                backgroundImg = background!!,
                chatMode = hasChatMode!!,
                chatName = chatName!!,
                chatGender = chatGender!!,
                chatDec = chatDec!!,
                userName = userName!!,
                userId = userId!!,
                roleTag = roleTag!!,
                cards = cards!!,
                scenarioList = scenarioList!!
            )
        } else {
            // 有字段缺省时走带默认参数掩码的合成构造函数
            val localConstructor: Constructor<CacheProfile> = constructorCache
                ?: CacheProfile::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        MutableList::class.java,
                        MutableList::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorCache = it }
            // The declared parameter list must follow CacheProfile's constructor order, with List
            // parameters matched as MutableList after erasure, then one Int mask and the marker
            // type. mask0 marks which arguments the constructor replaces with defaults. If only
            // avatar was missing, mask0 is 0xFFC00002, so bit 1 selects avatar's default and all
            // other values pass through. The trailing null fills the marker slot. An exception
            // thrown inside the constructor arrives wrapped in InvocationTargetException.
            return localConstructor
                    .newInstance(
                        cacheId,
                        avatar,
                        id,
                        intimacyValue,
                        canGetImage,
                        scenario,
                        name,
                        cardNum,
                        personality,
                        point,
                        gender,
                        isCollect,
                        background,
                        hasChatMode,
                        chatName,
                        chatGender,
                        chatDec,
                        userName,
                        userId,
                        roleTag,
                        cards,
                        scenarioList,
                        mask0,
                        null
                    )
        }
    }

    /**
     * A null CacheProfile is rejected instead of being written as JSON null. Every property is
     * written, one per key, mirroring the names fromJson matches.
     */
    override fun toJson(writer: JsonWriter, value: CacheProfile?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cache_id")
        stringAdapter.toJson(writer, value.cacheId)
        writer.name("avatar")
        stringAdapter.toJson(writer, value.avatar)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("intimacy_value")
        intAdapter.toJson(writer, value.intimacyValue)
        writer.name("can_get_image")
        booleanAdapter.toJson(writer, value.canGetImage)
        writer.name("scenario")
        stringAdapter.toJson(writer, value.scenario)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("card_num")
        intAdapter.toJson(writer, value.cardNum)
        writer.name("personality")
        stringAdapter.toJson(writer, value.personality)
        writer.name("point")
        intAdapter.toJson(writer, value.point)
        writer.name("gender")
        intAdapter.toJson(writer, value.gender)
        writer.name("is_collect")
        intAdapter.toJson(writer, value.isCollect)
        writer.name("background_img")
        stringAdapter.toJson(writer, value.backgroundImg)
        writer.name("chat_mode")
        booleanAdapter.toJson(writer, value.chatMode)
        writer.name("chat_name")
        stringAdapter.toJson(writer, value.chatName)
        writer.name("chat_gender")
        intAdapter.toJson(writer, value.chatGender)
        writer.name("chat_dec")
        stringAdapter.toJson(writer, value.chatDec)
        writer.name("user_name")
        stringAdapter.toJson(writer, value.userName)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("tag_list")
        stringAdapter.toJson(writer, value.roleTag)
        writer.name("card_list")
        // Both lists go through the same element adapters used for reading, so written arrays read
        // back with the same element types.
        roleCardListAdapter.toJson(writer, value.cards)
        writer.name("scenario_list")
        scenarioListAdapter.toJson(writer, value.scenarioList)
        writer.endObject()
    }

    /**
     * Capacity 34 is exactly the result's length: 21 characters for the prefix, 12 for
     * CacheProfile and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("CacheProfile")
        append(')')
    }
}
