/*
 * Converts GenerateItem values to and from JSON objects whose snake_case keys are listed in
 * options. Each value goes through one of four delegate adapters fetched from the Moshi instance
 * once, at construction: String, Int, a list of ScenarioCreate, or Cover. fromJson reads keys in
 * any order into local variables and clears one bit in mask for each key it sees. It then calls
 * the primary constructor if all 25 keys were present, or a cached reflective default-argument
 * constructor if any was missing. toJson writes all 25 keys in a fixed order, and these must match
 * the keys fromJson accepts.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds one delegate adapter per value type, not per property, so a change to a property's Kotlin
 * type means switching which adapter its branch and its toJson line use.
 */
class GenerateItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenerateItem>() {
    /**
     * selectName reports a key as its index here, 0 to 24. That index is also the mask bit the
     * branch clears and the constructor parameter position, so inserting a key mid-list shifts all
     * three at once.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "avatar", "avatar_detail", "card_num", "collect_num",
        "bot_id", "bot_name", "c_time", "category", "chat_example", "description",
        "first_message", "gender", "id", "name", "personality", "scenario_list",
        "privacy", "reject_msg", "scenario", "status", "search_tag", "type", "u_time",
        "user_id", "cover_image"
    )

    /**
     * Requested under the name avatar but shared by all 13 String properties for both reading and
     * writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "avatar"
    )

    /**
     * Shared by all ten Int properties, from cardNum through userId, though requested under the
     * name cardNum.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "cardNum"
    )

    /**
     * Built from a parameterized List<ScenarioCreate> type so Moshi supplies an element adapter
     * for ScenarioCreate; only scenario_list uses it.
     */
    private val scenarioListAdapter: JsonAdapter<List<ScenarioCreate>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, ScenarioCreate::class.java
        ),
        emptySet(),
        "scenarioList"
    )

    /**
     * Reads and writes the cover_image key, whose Kotlin property is coverImage.
     */
    private val coverImageAdapter: JsonAdapter<Cover> = moshi.adapter(
        Cover::class.java, emptySet(), "coverImage"
    )

    @Volatile
    private var constructorRef: Constructor<GenerateItem>? = null

    /**
     * Consumes exactly one JSON object from reader. A key whose value is JSON null throws through
     * Util.unexpectedNull, naming both the Kotlin property and the JSON key. A repeated key
     * overwrites the earlier value and leaves mask as it was.
     */
    override fun fromJson(reader: JsonReader): GenerateItem {
        // Throws if the next token is not the start of an object, for example a JSON array or a
        // bare null.
        reader.beginObject()

        // String and object locals stay null when their key is absent; the synthetic constructor
        // then replaces them with defaults because their mask bit is still set.
        var avatar: String? = null
        var avatarDetail: String? = null
        // Int locals start at 0 rather than null so the reflective call below always hands a boxed
        // value to each primitive int slot; reflection cannot unbox null into an int parameter.
        var cardNum: Int? = 0
        var collectNum: Int? = 0
        var botId: Int? = 0
        var botName: String? = null
        var cTime: String? = null
        var category: Int? = 0
        var chatExample: String? = null
        var description: String? = null
        var firstMessage: String? = null
        var gender: Int? = 0
        var id: Int? = 0
        var name: String? = null
        var personality: String? = null
        var privacy: Int? = 0
        var rejectMsg: String? = null
        var scenario: String? = null
        var scenarioList: List<ScenarioCreate>? = null
        var status: Int? = 0
        var searchTag: String? = null
        var type: Int? = 0
        var uTime: String? = null
        var userId: Int? = 0
        var cover: Cover? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1

        // selectName returns the index of the next key within options, or -1 when the key is none
        // of the 25.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value, including nested
                    // objects or arrays, so extra fields in the payload do not cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "avatar", "avatar", reader
                    )
                    // Example: if avatar is the only key read so far, mask is -1 with bit 0
                    // cleared, which is -2.
                    mask = mask and (1 shl 0).inv()
                }

                1 -> {
                    avatarDetail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "avatarDetail", "avatar_detail", reader
                    )
                    mask = mask and (1 shl 1).inv()
                }

                2 -> {
                    cardNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cardNum", "card_num", reader
                    )
                    mask = mask and (1 shl 2).inv()
                }

                3 -> {
                    collectNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "collectNum", "collect_num", reader
                    )
                    mask = mask and (1 shl 3).inv()
                }

                4 -> {
                    botId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "botId", "bot_id", reader
                    )
                    mask = mask and (1 shl 4).inv()
                }

                5 -> {
                    botName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "botName", "bot_name", reader
                    )
                    mask = mask and (1 shl 5).inv()
                }

                6 -> {
                    cTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cTime", "c_time", reader
                    )
                    mask = mask and (1 shl 6).inv()
                }

                7 -> {
                    category = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "category", "category", reader
                    )
                    mask = mask and (1 shl 7).inv()
                }

                8 -> {
                    chatExample = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "chatExample", "chat_example", reader
                    )
                    mask = mask and (1 shl 8).inv()
                }

                9 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description", "description", reader
                    )
                    mask = mask and (1 shl 9).inv()
                }

                10 -> {
                    firstMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "firstMessage", "first_message", reader
                    )
                    mask = mask and (1 shl 10).inv()
                }

                11 -> {
                    gender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "gender", "gender", reader
                    )
                    mask = mask and (1 shl 11).inv()
                }

                12 -> {
                    // id, for example, clears bit 12, so JSON holding only id would leave mask at
                    // -1 minus 4096, which is -4097.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                    mask = mask and (1 shl 12).inv()
                }

                13 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name", "name", reader
                    )
                    mask = mask and (1 shl 13).inv()
                }

                14 -> {
                    personality = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "personality", "personality", reader
                    )
                    mask = mask and (1 shl 14).inv()
                }

                15 -> {
                    // An empty JSON array yields an empty list and counts as present; only JSON
                    // null throws.
                    scenarioList = scenarioListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "scenarioList", "scenario_list", reader
                    )
                    mask = mask and (1 shl 15).inv()
                }

                16 -> {
                    privacy = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "privacy", "privacy", reader
                    )
                    mask = mask and (1 shl 16).inv()
                }

                17 -> {
                    rejectMsg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "rejectMsg", "reject_msg", reader
                    )
                    mask = mask and (1 shl 17).inv()
                }

                18 -> {
                    scenario = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "scenario", "scenario", reader
                    )
                    mask = mask and (1 shl 18).inv()
                }

                19 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status", "status", reader
                    )
                    mask = mask and (1 shl 19).inv()
                }

                20 -> {
                    searchTag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "searchTag", "search_tag", reader
                    )
                    mask = mask and (1 shl 20).inv()
                }

                21 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type", reader
                    )
                    mask = mask and (1 shl 21).inv()
                }

                22 -> {
                    uTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "uTime", "u_time", reader
                    )
                    mask = mask and (1 shl 22).inv()
                }

                23 -> {
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userId", "user_id", reader
                    )
                    mask = mask and (1 shl 23).inv()
                }

                24 -> {
                    // The parsed value goes into the local cover, but the constructor parameter is
                    // named coverImage.
                    cover = coverImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "coverImage", "cover_image", reader
                    )
                    mask = mask and (1 shl 24).inv()
                }
            }
        }
        // Consumes the closing brace so the reader sits just past this object for whoever called
        // fromJson.
        reader.endObject()

        // All 25 properties were read
        if (mask == 0xfe000000.toInt()) {
            // 0xfe000000 is -1 with bits 0 to 24 cleared and the seven unused high bits still set.
            // On this path every local was assigned a non-null value by its branch, so the casts
            // cannot fail and no reflection is used.
            return GenerateItem(
                avatar = avatar as String,
                avatarDetail = avatarDetail as String,
                cardNum = cardNum as Int,
                collectNum = collectNum as Int,
                botId = botId as Int,
                botName = botName as String,
                cTime = cTime as String,
                category = category as Int,
                chatExample = chatExample as String,
                description = description as String,
                firstMessage = firstMessage as String,
                gender = gender as Int,
                id = id as Int,
                name = name as String,
                personality = personality as String,
                scenarioList = scenarioList as List<ScenarioCreate>,
                privacy = privacy as Int,
                rejectMsg = rejectMsg as String,
                scenario = scenario as String,
                status = status as Int,
                searchTag = searchTag as String,
                type = type as Int,
                uTime = uTime as String,
                userId = userId as Int,
                coverImage = cover as Cover
            )
        }

        // Missing properties fall back to the defaults of the synthetic constructor
        val localConstructor: Constructor<GenerateItem> = this.constructorRef
            ?: GenerateItem::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Cover::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The synthetic constructor takes the 25 values in options order, then mask, then a null
        // marker argument. Kotlin substitutes the declared default for each parameter whose mask
        // bit is still set. Example: JSON holding only id and name clears bits 12 and 13, so those
        // two keep the parsed values and the other 23 take their defaults.
        return localConstructor.newInstance(
            avatar, avatarDetail, cardNum, collectNum, botId, botName, cTime, category,
            chatExample, description, firstMessage, gender, id, name, personality,
            scenarioList, privacy, rejectMsg, scenario, status, searchTag, type, uTime,
            userId, cover, mask, null
        )
    }

    /**
     * Writes every property, including those equal to their defaults, under the same keys fromJson
     * reads. Output fed back to fromJson therefore takes the all-present path.
     */
    override fun toJson(writer: JsonWriter, value_: GenerateItem?) {
        if (value_ == null) {
            // A null root value is rejected here; callers must wrap the adapter with nullSafe() to
            // write JSON null.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)
        writer.name("avatar_detail")
        stringAdapter.toJson(writer, value_.avatarDetail)
        writer.name("card_num")
        intAdapter.toJson(writer, value_.cardNum)
        writer.name("collect_num")
        intAdapter.toJson(writer, value_.collectNum)
        writer.name("bot_id")
        intAdapter.toJson(writer, value_.botId)
        writer.name("bot_name")
        stringAdapter.toJson(writer, value_.botName)
        writer.name("c_time")
        stringAdapter.toJson(writer, value_.cTime)
        writer.name("category")
        intAdapter.toJson(writer, value_.category)
        writer.name("chat_example")
        stringAdapter.toJson(writer, value_.chatExample)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("first_message")
        stringAdapter.toJson(writer, value_.firstMessage)
        writer.name("gender")
        intAdapter.toJson(writer, value_.gender)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("personality")
        stringAdapter.toJson(writer, value_.personality)
        writer.name("scenario_list")
        // The list adapter writes a JSON array and writes each element through the ScenarioCreate
        // adapter.
        scenarioListAdapter.toJson(writer, value_.scenarioList)
        writer.name("privacy")
        intAdapter.toJson(writer, value_.privacy)
        writer.name("reject_msg")
        stringAdapter.toJson(writer, value_.rejectMsg)
        writer.name("scenario")
        stringAdapter.toJson(writer, value_.scenario)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("search_tag")
        stringAdapter.toJson(writer, value_.searchTag)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("u_time")
        stringAdapter.toJson(writer, value_.uTime)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("cover_image")
        // The coverImage property is written under cover_image, matching index 24 in options.
        coverImageAdapter.toJson(writer, value_.coverImage)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 34 fits the result exactly: 21 characters for GeneratedJsonAdapter(, 12
        // for GenerateItem and one for the closing parenthesis.
        return buildString(34) {
            append("GeneratedJsonAdapter(")
            append("GenerateItem")
            append(')')
        }
    }
}
