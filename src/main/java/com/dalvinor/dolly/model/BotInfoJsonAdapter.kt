/*
 * Converts BotInfo to and from JSON with Moshi. Reading walks the object once, matching each key
 * against a fixed name table. Each value is decoded through a per-type delegate adapter, and one
 * bit in a mask is cleared for it. The mask then picks the constructor: the plain one when all
 * twenty keys appeared, or else the Kotlin default-arguments constructor, found once by reflection
 * and cached, which substitutes BotInfo's defaults for the missing ones. Writing emits all twenty
 * keys in the same order. Non-nullable properties reject JSON null with an exception, and
 * chat_model alone may be null.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BotInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BotInfo>() {
    /**
     * Holds the cached default-arguments constructor, filled on the first decode that has a
     * missing key. It is volatile so that one thread's store is visible to others. A concurrent
     * first lookup simply repeats the reflection.
     */
    @Volatile
    private var constructorRef: Constructor<BotInfo>? = null

    /**
     * The key order defines the indices that selectName returns, from 0 for avatar to 19 for
     * scenario_list. Index n also matches the mask bit cleared in fromJson, so reordering here
     * requires changing both.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "avatar",
            "background_img",
            "can_get_image",
            "first_message",
            "id",
            "intimacy_value",
            "is_collect",
            "card_num",
            "name",
            "gender",
            "personality",
            "point",
            "scenario",
            "chat_name",
            "chat_gender",
            "chat_dec",
            "user_info",
            "chat_model",
            "tag_list",
            "scenario_list",
        )

    private val avatarAdapter: JsonAdapter<Avatar> =
        moshi.adapter(
            Avatar::class.java,
            emptySet(),
            "avatar",
        )

    /**
     * Reused for every String property in both directions, not only backgroundImg.
     */
    private val backgroundImgAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "backgroundImg",
        )

    private val canGetImageAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "canGetImage",
        )

    /**
     * Likewise reused for every Int property, including gender, point and chatGender.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "id",
        )

    private val userInfoAdapter: JsonAdapter<Name> =
        moshi.adapter(
            Name::class.java,
            emptySet(),
            "userInfo",
        )

    /**
     * The value type uses the boxed Integer because generic type arguments cannot be primitives.
     */
    private val chatModelAdapter: JsonAdapter<Map<String,Int>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Int::class.javaObjectType,
            ),
            emptySet(),
            "chatMode",
        )

    private val roleTagAdapter: JsonAdapter<List<TagList>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                TagList::class.java,
            ),
            emptySet(),
            "roleTag",
        )

    private val scenarioListAdapter: JsonAdapter<List<Scenario>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Scenario::class.java,
            ),
            emptySet(),
            "scenarioList",
        )

    /**
     * Each local starts at a placeholder: null for references, 0 or false for primitives. A
     * placeholder only reaches BotInfo as a real value when its key was read. Otherwise the mask
     * tells the default-arguments constructor to discard it.
     */
    override fun fromJson(reader: JsonReader): BotInfo {
        var avatar: Avatar? = null
        var backgroundImg: String? = null
        var canGetImage = false
        var firstMessage: String? = null
        var id = 0
        var intimacyValue = 0
        var isCollect = 0
        var cardNum = 0
        var name: String? = null
        var gender = 0
        var personality: String? = null
        var point = 0
        var scenario: String? = null
        var chatName: String? = null
        // This starts at 0 although BotInfo's default is 1. When chat_gender is absent its bit
        // stays set, so the default-arguments constructor still yields 1.
        var chatGender = 0
        var chatDec: String? = null
        var userInfo: Name? = null
        var chatMode:Map<String,Int>? = null
        var roleTag: List<TagList>? = null
        var scenarioList: List<Scenario>? = null
        // Each cleared bit marks a property read from the JSON; set bits take the constructor default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not in the table.
            when (reader.selectName(options)) {
                0 -> {
                    // unexpectedNull builds a JsonDataException naming the Kotlin property, the
                    // JSON key and the reader's path. It is reached only for an explicit JSON
                    // null, never for a missing key.
                    avatar = avatarAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "avatar",
                        "avatar",
                        reader
                    )
                    // Bit n corresponds to options index n. Clearing it only after a non-null
                    // value is what later makes the cast to Avatar valid. A repeated key simply
                    // overwrites the earlier value, and its bit is already clear.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    backgroundImg = backgroundImgAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "backgroundImg",
                            "background_img",
                            reader,
                        )
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // A JSON null for this primitive throws instead of falling back to false.
                    canGetImage = canGetImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "canGetImage",
                        "can_get_image",
                        reader
                    )
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    // The property name passed to unexpectedNull, not the shared String adapter,
                    // identifies which field was null.
                    firstMessage = backgroundImgAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "firstMessage",
                            "first_message",
                            reader,
                        )
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    intimacyValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "intimacyValue",
                        "intimacy_value",
                        reader
                    )
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    isCollect = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isCollect",
                        "is_collect",
                        reader
                    )
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    cardNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cardNum",
                        "card_num",
                        reader
                    )
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    name = backgroundImgAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader,
                        )
                    mask0 = mask0 and 0x100.inv()
                }
                9 ->{
                gender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "gender",
                    "gender",
                    reader
                )
                mask0 = mask0 and 0x200.inv()
            }
                10 -> {
                    personality = backgroundImgAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "personality",
                            "personality",
                            reader,
                        )
                    mask0 = mask0 and 0x400.inv()
                }
                11 ->{
                point = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "point",
                    "point",
                    reader
                )
                mask0 = mask0 and 0x800.inv()
            }
                12 -> {
                    scenario = backgroundImgAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "scenario",
                            "scenario",
                            reader,
                        )
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    chatName = backgroundImgAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "chatName",
                            "chat_name",
                            reader,
                        )
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                chatGender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "chatGender",
                    "chat_gender",
                    reader
                )
                mask0 = mask0 and 0x4000.inv()
            }
                15 -> {
                    chatDec = backgroundImgAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "chatDec",
                            "chat_dec",
                            reader
                        )
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    userInfo = userInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "userInfo",
                            "user_info",
                            reader,
                        )
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    // chat_model is the only nullable property, so a JSON null is stored as is and
                    // still counts as present, clearing its bit.
                    chatMode = chatModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    roleTag = roleTagAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "roleTag",
                            "tag_list",
                            reader,
                        )
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    scenarioList = scenarioListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "scenarioList",
                            "scenario_list",
                            reader,
                        )
                    mask0 = mask0 and 0x80000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, hence skipName first.
                    // skipValue then drops the whole value, including any nested array or object.
                    reader.skipValue()
                }
            }
        }
        // This requires the reader to be at the closing brace, which holds once hasNext has
        // returned false.
        reader.endObject()
        // All twenty properties were present: use the primary constructor directly.
        if (mask0 == 0xfff00000.toInt()) {
            // Clearing all twenty low bits leaves mask0 at 0xfff00000, since the upper twelve bits
            // are never touched. Every variable was then assigned a non-null value, so each cast
            // below holds; chatMode stays nullable.
            return BotInfo(
                avatar = avatar as Avatar,
                backgroundImg = backgroundImg as String,
                canGetImage = canGetImage,
                firstMessage = firstMessage as String,
                id = id,
                intimacyValue = intimacyValue,
                isCollect = isCollect,
                cardNum = cardNum,
                name = name as String,
                gender = gender,
                personality = personality as String,
                point = point,
                scenario = scenario as String,
                chatName = chatName as String,
                chatGender = chatGender,
                chatDec = chatDec as String,
                userInfo = userInfo as Name,
                chatMode = chatMode,
                roleTag = roleTag as List<TagList>,
                scenarioList = scenarioList as List<Scenario>,
            )
        } else {
            // Some properties are missing: the synthetic constructor fills in their defaults.
            val localConstructor: Constructor<BotInfo> =
                this.constructorRef ?: BotInfo::class.java.getDeclaredConstructor(
                    Avatar::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Name::class.java,
                    Map::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The placeholders for absent keys are passed along with mask0 and a null marker, and
            // the constructor replaces each argument whose bit is set with BotInfo's default. With
            // only id missing, mask0 is 0xfff00010, so id becomes 0 and all other values are taken
            // as read. An empty object leaves mask0 at -1 and yields all defaults. One Int mask
            // suffices for twenty parameters.
            return localConstructor.newInstance(
                avatar,
                backgroundImg,
                canGetImage,
                firstMessage,
                id,
                intimacyValue,
                isCollect,
                cardNum,
                name,
                gender,
                personality,
                point,
                scenario,
                chatName,
                chatGender,
                chatDec,
                userInfo,
                chatMode,
                roleTag,
                scenarioList,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes every property in options order, defaults included, and never writes isRefreshed.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: BotInfo?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name call is followed by exactly one value write, which keeps the writer's object
        // state consistent.
        writer.beginObject()
        writer.name("avatar")
        avatarAdapter.toJson(writer, value_.avatar)
        writer.name("background_img")
        backgroundImgAdapter.toJson(writer, value_.backgroundImg)
        writer.name("can_get_image")
        canGetImageAdapter.toJson(writer, value_.canGetImage)
        writer.name("first_message")
        backgroundImgAdapter.toJson(writer, value_.firstMessage)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("intimacy_value")
        intAdapter.toJson(writer, value_.intimacyValue)
        writer.name("is_collect")
        intAdapter.toJson(writer, value_.isCollect)
        writer.name("card_num")
        intAdapter.toJson(writer, value_.cardNum)
        writer.name("name")
        backgroundImgAdapter.toJson(writer, value_.name)
        writer.name("gender")
        intAdapter.toJson(writer, value_.gender)
        writer.name("personality")
        backgroundImgAdapter.toJson(writer, value_.personality)
        writer.name("point")
        intAdapter.toJson(writer, value_.point)
        writer.name("scenario")
        backgroundImgAdapter.toJson(writer, value_.scenario)
        writer.name("chat_name")
        backgroundImgAdapter.toJson(writer, value_.chatName)
        writer.name("chat_gender")
        intAdapter.toJson(writer, value_.chatGender)
        writer.name("chat_dec")
        backgroundImgAdapter.toJson(writer, value_.chatDec)
        writer.name("user_info")
        userInfoAdapter.toJson(writer, value_.userInfo)
        writer.name("chat_model")
        chatModelAdapter.toJson(writer, value_.chatMode)
        writer.name("tag_list")
        roleTagAdapter.toJson(writer, value_.roleTag)
        writer.name("scenario_list")
        scenarioListAdapter.toJson(writer, value_.scenarioList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BotInfo)"
}
