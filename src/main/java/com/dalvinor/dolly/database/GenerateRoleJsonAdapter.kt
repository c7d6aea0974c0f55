/*
 * Converts GenerateRole objects to and from JSON objects with Moshi, mapping twenty JSON keys to
 * constructor parameters. fromJson reads each known key through a per-type delegate adapter,
 * rejects explicit JSON nulls, and clears one bit of a mask for every key it sees. The finished
 * mask decides between calling the primary constructor directly and calling a reflectively found
 * defaults constructor, which is cached across calls. toJson writes every property in the same key
 * order using the same delegates.
 */
package com.dalvinor.dolly.database

import com.dalvinor.dolly.model.ScenarioCreate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenerateRoleJsonAdapter(moshi: Moshi) : JsonAdapter<GenerateRole>() {
    /**
     * The position of each name here is the index selectName returns, and index n must match
     * branch n in fromJson and bit 1 shl n in the mask, so inserting or reordering a name means
     * renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "nick_name", "avatar", "gender", "nsfw", "public", "category", "introduction", "search_tag", "description", "scenario", "first_message", "chat_example", "card_list", "scenario_list", "create_id", "bot_id", "status", "statusReply", "create_time")

    /**
     * A single delegate serves every Int property (roleId, gender, category, createId, botId,
     * status); the last argument only names the first property it was requested for.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    /**
     * Shared by every String property: nickName, avatar, introduction, description, scenario,
     * firstMessage, chatExample and statusReply.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "nickName")

    /**
     * Shared by nsfw and isPublic.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "nsfw")

    /**
     * The parameterized List<String> type lets Moshi pick an element adapter; used only for
     * keywords under the "search_tag" key.
     */
    private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "keywords")

    /**
     * Reads and writes cards under "card_list", delegating each element to the GenerateCardInfo
     * adapter Moshi resolves.
     */
    private val cardListAdapter: JsonAdapter<List<GenerateCardInfo>> = moshi.adapter(Types.newParameterizedType(List::class.java, GenerateCardInfo::class.java), emptySet(), "cards")

    /**
     * Reads and writes scenarioList under "scenario_list", delegating each element to the
     * ScenarioCreate adapter.
     */
    private val scenarioListAdapter: JsonAdapter<List<ScenarioCreate>> = moshi.adapter(Types.newParameterizedType(List::class.java, ScenarioCreate::class.java), emptySet(), "scenarioList"
    )

    /**
     * Used only for createTime under "create_time".
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "createTime")

    @Volatile
    private var cachedConstructor: Constructor<GenerateRole>? = null

    /**
     * A JSON key that is absent leaves its placeholder value in place, while a key that is present
     * with a null value throws instead.
     */
    override fun fromJson(reader: JsonReader): GenerateRole {
        // These placeholders reach a constructor only when their mask bit is still set, and then
        // the constructor replaces them with its own defaults.
        var roleId: Int? = 0
        var nickName: String? = null
        var avatar: String? = null
        var gender: Int? = 0
        var nsfw: Boolean? = false
        var isPublic: Boolean? = false
        var category: Int? = 0
        var introduction: String? = null
        var keywords: List<String>? = null
        var description: String? = null
        var scenario: String? = null
        var firstMessage: String? = null
        var chatExample: String? = null
        var cards: List<GenerateCardInfo>? = null
        var scenarioList: List<ScenarioCreate>? = null
        var createId: Int? = 0
        var botId: Int? = 0
        var status: Int? = 0
        var statusReply: String? = null
        var createTime: Long? = 0L
        // All bits start set, and each key seen clears bit n; JSON with only "id" and "nick_name"
        // ends with mask0 = -1 and 3.inv() = 0xFFFFFFFC.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the key in options, or -1 for any key not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    roleId = intAdapter.fromJson(reader)
                    if (roleId == null) {
                        // Util.unexpectedNull builds a JsonDataException naming both the property
                        // and the JSON key, along with the reader's path.
                        throw Util.unexpectedNull("id", "id", reader)
                    }

                    // Bit 0 marks roleId as supplied, so the constructor will not default it.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    nickName = stringAdapter.fromJson(reader)
                    if (nickName == null) {
                        throw Util.unexpectedNull("nickName", "nick_name",
                            reader)
                    }

                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    avatar = stringAdapter.fromJson(reader)
                    if (avatar == null) {
                        throw Util.unexpectedNull("avatar", "avatar",
                            reader)
                    }

                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    gender = intAdapter.fromJson(reader)
                    if (gender == null) {
                        throw Util.unexpectedNull("gender", "gender",
                            reader)
                    }

                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    nsfw = booleanAdapter.fromJson(reader)
                    if (nsfw == null) {
                        throw Util.unexpectedNull("nsfw", "nsfw",
                            reader)
                    }

                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    isPublic = booleanAdapter.fromJson(reader)
                    if (isPublic == null) {
                        // The error names the property "public_" while the JSON key is "public".
                        throw Util.unexpectedNull("public_", "public",
                            reader)
                    }

                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    category = intAdapter.fromJson(reader)
                    if (category == null) {
                        throw Util.unexpectedNull("category",
                            "category", reader)
                    }

                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    introduction = stringAdapter.fromJson(reader)
                    if (introduction == null) {
                        throw Util.unexpectedNull("introduction",
                            "introduction", reader)
                    }

                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    keywords = stringListAdapter.fromJson(reader)
                    if (keywords == null) {
                        // Reported with JSON key "search_tag", the key keywords is read from.
                        throw Util.unexpectedNull("keywords",
                            "search_tag", reader)
                    }

                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description",
                            "description", reader)
                    }

                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    scenario = stringAdapter.fromJson(reader)
                    if (scenario == null) {
                        throw Util.unexpectedNull("scenario",
                            "scenario", reader)
                    }

                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    firstMessage = stringAdapter.fromJson(reader)
                    if (firstMessage == null) {
                        throw Util.unexpectedNull("firstMessage",
                            "first_message", reader)
                    }

                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    chatExample = stringAdapter.fromJson(reader)
                    if (chatExample == null) {
                        throw Util.unexpectedNull("chatExample",
                            "chat_example", reader)
                    }

                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    cards = cardListAdapter.fromJson(reader)
                    if (cards == null) {
                        throw Util.unexpectedNull("cards",
                            "card_list", reader)
                    }

                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    scenarioList = scenarioListAdapter.fromJson(reader)
                    if (scenarioList == null) {
                        throw Util.unexpectedNull("scenarioList",
                            "scenario_list", reader)
                    }

                    mask0 = mask0 and 0x00004000.inv()
                }
                15 -> {
                    createId = intAdapter.fromJson(reader)
                    if (createId == null) {
                        throw Util.unexpectedNull("createId",
                            "create_id", reader)
                    }

                    mask0 = mask0 and 0x00008000.inv()
                }
                16 -> {
                    botId = intAdapter.fromJson(reader)
                    if (botId == null) {
                        throw Util.unexpectedNull("botId",
                            "bot_id", reader)
                    }

                    mask0 = mask0 and 0x00010000.inv()
                }
                17 -> {
                    status = intAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status",
                            "status", reader)
                    }

                    mask0 = mask0 and 0x00020000.inv()
                }
                18 -> {
                    statusReply = stringAdapter.fromJson(reader)
                    if (statusReply == null) {
                        throw Util.unexpectedNull("statusReply",
                            "statusReply", reader)
                    }

                    mask0 = mask0 and 0x00040000.inv()
                }
                19 -> {
                    // createTime goes through the Long delegate, so values beyond the Int range
                    // are kept.
                    createTime = longAdapter.fromJson(reader)
                    if (createTime == null) {
                        throw Util.unexpectedNull("createTime",
                            "create_time", reader)
                    }

                    mask0 = mask0 and 0x00080000.inv()
                }
            }
        }
        // Closing the object here consumes the end token before the reader is returned to its
        // caller.
        reader.endObject()
        // 0xfff00000 has only the low twenty bits cleared, which happens only when all keys 0
        // through 19 were present; each branch already rejected null, so every !! below holds.
        if (mask0 == 0xfff00000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return GenerateRole(roleId!!, nickName!!, avatar!!, gender!!, nsfw!!, isPublic!!,
                    category!!, introduction!!, keywords!!, description!!, scenario!!, firstMessage!!,
                    chatExample!!, cards!!, scenarioList!!, createId!!, botId!!, status!!,
                    statusReply!!, createTime!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val constructor = this.cachedConstructor
                    ?: GenerateRole::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, String::class.java,
                            List::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, List::class.java,
                            List::class.java, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            String::class.java, Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.cachedConstructor = it }
            // The defaults constructor takes all twenty values, then the mask and a null marker;
            // it uses its default for each parameter whose bit is still set. For example, when
            // only "scenario_list" is missing, mask0 = 0xfff04000, so bit 14 stays set and
            // scenarioList gets its default value.
            return constructor.newInstance(roleId, nickName, avatar, gender, nsfw,
                    isPublic, category, introduction, keywords, description, scenario, firstMessage,
                    chatExample, cards, scenarioList, createId, botId, status, statusReply, createTime,
                    mask0, null)
        }
    }

    /**
     * Writes all twenty keys every time, including properties that still hold defaults, in the
     * same order as options.
     */
    override fun toJson(writer: JsonWriter, value: GenerateRole?) {
        if (value == null) {
            // A null GenerateRole is rejected here, so callers that need to write null must wrap
            // the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.roleId)

        writer.name("nick_name")
        stringAdapter.toJson(writer, value.nickName)

        writer.name("avatar")
        stringAdapter.toJson(writer, value.avatar)

        writer.name("gender")
        intAdapter.toJson(writer, value.gender)

        writer.name("nsfw")
        booleanAdapter.toJson(writer, value.nsfw)

        writer.name("public")
        booleanAdapter.toJson(writer, value.isPublic)

        writer.name("category")
        intAdapter.toJson(writer, value.category)

        writer.name("introduction")
        stringAdapter.toJson(writer, value.introduction)

        writer.name("search_tag")
        // keywords is written under "search_tag", the key fromJson reads it from, so the two
        // directions stay symmetric.
        stringListAdapter.toJson(writer, value.keywords)

        writer.name("description")
        stringAdapter.toJson(writer, value.description)

        writer.name("scenario")
        stringAdapter.toJson(writer, value.scenario)

        writer.name("first_message")
        stringAdapter.toJson(writer, value.firstMessage)

        writer.name("chat_example")
        stringAdapter.toJson(writer, value.chatExample)

        writer.name("card_list")
        cardListAdapter.toJson(writer, value.cards)

        writer.name("scenario_list")
        // The list is passed whole to the delegate, which writes a JSON array of ScenarioCreate
        // objects.
        scenarioListAdapter.toJson(writer, value.scenarioList)

        writer.name("create_id")
        intAdapter.toJson(writer, value.createId)

        writer.name("bot_id")
        intAdapter.toJson(writer, value.botId)

        writer.name("status")
        intAdapter.toJson(writer, value.status)

        // Unlike the other keys, this one is camelCase, matching options index 18.
        writer.name("statusReply")
        stringAdapter.toJson(writer, value.statusReply)

        writer.name("create_time")
        longAdapter.toJson(writer, value.createTime)

        writer.endObject()
    }

    /**
     * The capacity of 34 fits the fixed text "GeneratedJsonAdapter(GenerateRole)".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("GenerateRole").append(')')
    }
}
