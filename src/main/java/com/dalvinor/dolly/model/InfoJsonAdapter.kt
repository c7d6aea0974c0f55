/*
 * Converts between JSON objects and Info values for Moshi. fromJson matches each key against a
 * 23-entry key table and decodes it with one of three shared delegate adapters. It also clears one
 * bit in a mask to record that the key was seen. Once the object ends, the mask decides the path:
 * the plain Info constructor when every key was present, or else Kotlin's synthetic defaults
 * constructor, found by reflection and cached in constructorRef. toJson uses no mask and writes
 * every property of a non-null Info in a fixed order.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * The delegate adapters are obtained from the given Moshi once, here at construction, and reused
 * by every read and write.
 */
class InfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Info>() {

    /**
     * A key's position in this list is both the index selectName returns and the bit fromJson
     * clears: avatar is index 0 and bit 0, user_id is index 22 and bit 22. Reordering or inserting
     * keys means renumbering the when branches and their masks together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "avatar",
        "avatar_detail",
        "bot_name",
        "c_time",
        "category",
        "chat_example",
        "description",
        "first_message",
        "gender",
        "id",
        "is_vip",
        "min_chat_num",
        "name",
        "personality",
        "point",
        "privacy",
        "reject_msg",
        "scenario",
        "search_tag",
        "status",
        "type",
        "u_time",
        "user_id"
    )

    /**
     * Delegate for the single Avatar property; fromJson rejects a null result for it.
     */
    private val avatarAdapter = moshi.adapter<Avatar>(Avatar::class.java, emptySet<Annotation>(), "avatar")

    /**
     * This one String delegate decodes and encodes all twelve String properties, not only
     * avatarDetail.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "avatarDetail")

    /**
     * Looked up for the primitive int class and shared by all ten Int properties.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet<Annotation>(), "category")

    @Volatile
    private var constructorRef: Constructor<Info>? = null

    /**
     * Reads one JSON object and returns an Info whose absent keys take the defaults declared in
     * Info; reader errors surface as IOException.
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Info {
        // Starts with all 32 bits set. Each present key clears its own bit, and any bit still set
        // later tells the defaults constructor to use that parameter's default.
        var maskValue = -1
        var avatar: Avatar? = null
        var avatarDetail: String? = null
        var botName: String? = null
        var cTime: String? = null
        // Int locals start at 0, not null, because the reflective call passes them into primitive
        // int parameters, where null would fail. When the key is absent its bit stays set, so the
        // 0 is ignored and the default is used instead.
        var category: Int? = 0
        var chatExample: String? = null
        var description: String? = null
        var firstMessage: String? = null
        var gender: Int? = 0
        var id: Int? = 0
        var isVip: Int? = 0
        var minChatNum: Int? = 0
        var name: String? = null
        var personality: String? = null
        var point: Int? = 0
        var privacy: Int? = 0
        var rejectMsg: String? = null
        var scenario: String? = null
        var searchTag: String? = null
        var status: Int? = 0
        var type: Int? = 0
        var uTime: String? = null
        var userId: Int? = 0

        // beginObject fails unless the next token opens an object, so a JSON array or null at this
        // point is not accepted.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key that is not listed.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value, so extra fields in
                    // the payload do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    avatar = avatarAdapter.fromJson(reader)
                    // A JSON null for a non-null property aborts the read with the exception from
                    // Util.unexpectedNull, which names both the property and the JSON key. Every
                    // branch below repeats this check.
                    if (avatar == null) {
                        throw Util.unexpectedNull("avatar", "avatar", reader)
                    }
                    // The bit is cleared only after a non-null value is stored. If a key appears
                    // twice in the object, the later value overwrites the earlier one and the bit
                    // simply stays cleared.
                    maskValue = maskValue and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    avatarDetail = stringAdapter.fromJson(reader)
                    if (avatarDetail == null) {
                        throw Util.unexpectedNull("avatarDetail", "avatar_detail", reader)
                    }
                    // Each later branch clears the next higher bit: bit 1 gives 0xFFFFFFFD,
                    // bot_name's bit 2 gives 0xFFFFFFFB, and so on.
                    maskValue = maskValue and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    botName = stringAdapter.fromJson(reader)
                    if (botName == null) {
                        throw Util.unexpectedNull("botName", "bot_name", reader)
                    }
                    maskValue = maskValue and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    cTime = stringAdapter.fromJson(reader)
                    if (cTime == null) {
                        throw Util.unexpectedNull("cTime", "c_time", reader)
                    }
                    maskValue = maskValue and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    category = intAdapter.fromJson(reader)
                    if (category == null) {
                        throw Util.unexpectedNull("category", "category", reader)
                    }
                    maskValue = maskValue and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    chatExample = stringAdapter.fromJson(reader)
                    if (chatExample == null) {
                        throw Util.unexpectedNull("chatExample", "chat_example", reader)
                    }
                    maskValue = maskValue and 0xFFFFFFDF.toInt()
                }

                6 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                    maskValue = maskValue and 0xFFFFFFBF.toInt()
                }

                7 -> {
                    firstMessage = stringAdapter.fromJson(reader)
                    if (firstMessage == null) {
                        throw Util.unexpectedNull("firstMessage", "first_message", reader)
                    }
                    maskValue = maskValue and 0xFFFFFF7F.toInt()
                }

                8 -> {
                    gender = intAdapter.fromJson(reader)
                    if (gender == null) {
                        throw Util.unexpectedNull("gender", "gender", reader)
                    }
                    maskValue = maskValue and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    maskValue = maskValue and 0xFFFFFDFF.toInt()
                }

                10 -> {
                    isVip = intAdapter.fromJson(reader)
                    if (isVip == null) {
                        throw Util.unexpectedNull("isVip", "is_vip", reader)
                    }
                    maskValue = maskValue and 0xFFFFFBFF.toInt()
                }

                11 -> {
                    minChatNum = intAdapter.fromJson(reader)
                    if (minChatNum == null) {
                        throw Util.unexpectedNull("minChatNum", "min_chat_num", reader)
                    }
                    maskValue = maskValue and 0xFFFFF7FF.toInt()
                }

                12 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    maskValue = maskValue and 0xFFFFEFFF.toInt()
                }

                13 -> {
                    personality = stringAdapter.fromJson(reader)
                    if (personality == null) {
                        throw Util.unexpectedNull("personality", "personality", reader)
                    }
                    maskValue = maskValue and 0xFFFFDFFF.toInt()
                }

                14 -> {
                    point = intAdapter.fromJson(reader)
                    if (point == null) {
                        throw Util.unexpectedNull("point", "point", reader)
                    }
                    maskValue = maskValue and 0xFFFFBFFF.toInt()
                }

                15 -> {
                    privacy = intAdapter.fromJson(reader)
                    if (privacy == null) {
                        throw Util.unexpectedNull("privacy", "privacy", reader)
                    }
                    maskValue = maskValue and 0xFFFF7FFF.toInt()
                }

                16 -> {
                    rejectMsg = stringAdapter.fromJson(reader)
                    if (rejectMsg == null) {
                        throw Util.unexpectedNull("rejectMsg", "reject_msg", reader)
                    }
                    maskValue = maskValue and 0xFFFEFFFF.toInt()
                }

                17 -> {
                    scenario = stringAdapter.fromJson(reader)
                    if (scenario == null) {
                        throw Util.unexpectedNull("scenario", "scenario", reader)
                    }
                    maskValue = maskValue and 0xFFFDFFFF.toInt()
                }

                18 -> {
                    searchTag = stringAdapter.fromJson(reader)
                    if (searchTag == null) {
                        throw Util.unexpectedNull("searchTag", "search_tag", reader)
                    }
                    maskValue = maskValue and 0xFFFBFFFF.toInt()
                }

                19 -> {
                    status = intAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                    maskValue = maskValue and 0xFFF7FFFF.toInt()
                }

                20 -> {
                    type = intAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    maskValue = maskValue and 0xFFEFFFFF.toInt()
                }

                21 -> {
                    uTime = stringAdapter.fromJson(reader)
                    if (uTime == null) {
                        throw Util.unexpectedNull("uTime", "u_time", reader)
                    }
                    maskValue = maskValue and 0xFFDFFFFF.toInt()
                }

                22 -> {
                    userId = intAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "user_id", reader)
                    }
                    // Bit 22 is the last key's bit. Once all 23 keys are seen, the mask is
                    // 0xFF800000, with only bits 23 to 31 still set.
                    maskValue = maskValue and 0xFFBFFFFF.toInt()
                }
            }
        }
        // endObject consumes the closing brace, so the reader is positioned past this object for
        // whatever the caller reads next.
        reader.endObject()

        // Every property was present: call the primary constructor directly.
        if (maskValue == 0xFF800000.toInt()) {
            // None of these !! can throw. The mask equals 0xFF800000 only when all 23 bits were
            // cleared, and each bit was cleared right after a non-null value was stored.
            return Info(
                avatar!!,
                avatarDetail!!,
                botName!!,
                cTime!!,
                category!!,
                chatExample!!,
                description!!,
                firstMessage!!,
                gender!!,
                id!!,
                isVip!!,
                minChatNum!!,
                name!!,
                personality!!,
                point!!,
                privacy!!,
                rejectMsg!!,
                scenario!!,
                searchTag!!,
                status!!,
                type!!,
                uTime!!,
                userId!!
            )
        } else {
            // Some properties were absent: use the synthetic defaults constructor with the bit mask.
            val constructor = constructorRef ?: Info::class.java.getDeclaredConstructor(
                Avatar::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // The looked-up signature is the 23 property types, then an int for the mask, then the
            // marker type, matching Kotlin's defaults constructor; the trailing null fills the
            // marker slot. For example, an object with only id and name clears bits 9 and 12,
            // giving mask 0xFFFFEDFF. Every other parameter then takes its default from Info, and
            // the null or 0 passed for it is ignored.
            return constructor.newInstance(
                avatar,
                avatarDetail,
                botName,
                cTime,
                category,
                chatExample,
                description,
                firstMessage,
                gender,
                id,
                isVip,
                minChatNum,
                name,
                personality,
                point,
                privacy,
                rejectMsg,
                scenario,
                searchTag,
                status,
                type,
                uTime,
                userId,
                maskValue,
                null
            )
        }
    }

    /**
     * Writes all 23 keys in the same order as options, even when a property holds its default, so
     * the output never omits a key.
     */
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Info?) {
        // A null Info is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatar")
        avatarAdapter.toJson(writer, value_.avatar)
        writer.name("avatar_detail")
        stringAdapter.toJson(writer, value_.avatarDetail)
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
        writer.name("is_vip")
        intAdapter.toJson(writer, value_.isVip)
        writer.name("min_chat_num")
        intAdapter.toJson(writer, value_.minChatNum)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("personality")
        stringAdapter.toJson(writer, value_.personality)
        writer.name("point")
        intAdapter.toJson(writer, value_.point)
        writer.name("privacy")
        intAdapter.toJson(writer, value_.privacy)
        writer.name("reject_msg")
        stringAdapter.toJson(writer, value_.rejectMsg)
        writer.name("scenario")
        stringAdapter.toJson(writer, value_.scenario)
        writer.name("search_tag")
        stringAdapter.toJson(writer, value_.searchTag)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("u_time")
        stringAdapter.toJson(writer, value_.uTime)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }

    /**
     * The capacity of 26 is the exact length of the returned text.
     */
    override fun toString(): String {
        return buildString(26) { append("GeneratedJsonAdapter(Info)") }
    }

}
