/*
 * Converts GroupRolesDetail to and from JSON objects with nine fixed keys, keeping the data
 * class's default values for keys that are absent. Reading tracks which keys were seen in a bit
 * mask. It then builds the object through the normal constructor when all nine keys arrived, or
 * otherwise through Kotlin's synthetic defaults constructor, which is found by reflection once and
 * cached. Writing always emits all nine keys in declaration order. Unknown keys are skipped, and
 * an explicit JSON null for any known key throws.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroupRolesDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupRolesDetail>() {
    /**
     * The position of each key in this list is the index that selectName returns, so it must match
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("avatar",
        "chat_example", "description", "first_message", "gender", "id", "show_id", "name", "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "avatar")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "gender")

    /**
     * Caches the synthetic constructor lookup; two threads racing here only repeat the reflection
     * and store equal results.
     */
    @Volatile
    private var constructorRef: Constructor<GroupRolesDetail>? = null

    override fun fromJson(reader: JsonReader): GroupRolesDetail {
        var avatar: String? = null
        var chatExample: String? = null
        var description: String? = null
        var firstMessage: String? = null
        // These zeros are placeholders: when a key is missing, its bit stays set and the
        // constructor replaces the value with the declared default, so status still ends up 1, not
        // 0.
        var gender: Int? = 0
        var id: Int? = 0
        var showId: Int? = 0
        var name: String? = null
        var status: Int? = 0
        // Bit n stays set while the key at options index n is unseen; all bits start set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar",
                        "avatar", reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    chatExample = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatExample",
                        "chat_example", reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                        "description", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    firstMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstMessage",
                        "first_message", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    gender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender",
                        "gender", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    showId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showId",
                        "show_id", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                    // Works like the other branches, clearing bit 8 (0x100) for status.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        // All nine low bits cleared means every key was present. For example, JSON lacking only
        // status leaves mask0 at 0xffffff00, so the reflective branch runs and status defaults to
        // 1.
        if (mask0 == 0xfffffe00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return GroupRolesDetail(
                avatar = avatar!!,
                chatExample = chatExample!!,
                description = description!!,
                firstMessage = firstMessage!!,
                gender = gender!!,
                id = id!!,
                showId = showId!!,
                name = name!!,
                status = status!!,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GroupRolesDetail> = constructorRef ?: GroupRolesDetail::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Stores the constructor for later calls; its signature is the nine property
                    // types, then one Int for the mask, then the marker type.
                    this.constructorRef = it }
            // The locals, some still null, go with the mask to the synthetic constructor, which
            // ignores arguments whose bit is set and uses the declared defaults instead; the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(avatar,
                chatExample,
                description,
                firstMessage,
                gender,
                id,
                showId,
                name,
                status,
                mask0,
                null)
        }
    }

    /**
     * Writes every property, defaults included, so the output always has all nine keys; a null
     * value throws unless the adapter is wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: GroupRolesDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)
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
        writer.name("show_id")
        intAdapter.toJson(writer, value_.showId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(38) { append("GeneratedJsonAdapter(").append("GroupRolesDetail").append(')') }
    }
}
