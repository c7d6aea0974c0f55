/*
 * Converts CollectItem objects to and from JSON objects with the keys avatar, gender, id, name and
 * personality. Each value is handed to a per-type adapter taken from the Moshi instance at
 * construction. While reading, a bitmask records which keys appeared. If all five appear, the
 * plain constructor builds the object; otherwise a reflective default-argument constructor is
 * looked up once, cached and used instead.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CollectItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CollectItem>() {

    /**
     * The key order here fixes the indices that selectName returns in fromJson, so any reordering
     * must be matched in the when branches.
     */
    private val options: Options =
        Options.of("avatar", "gender", "id", "name", "personality")

    private val avatarAdapter: JsonAdapter<Avatar> = moshi.adapter(Avatar::class.java, emptySet(), "avatar")

    /**
     * One Int adapter serves both gender and id, and the String adapter below serves both name and
     * personality.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "gender")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    @Volatile
    private var cachedConstructor: Constructor<CollectItem>? = null

    override fun fromJson(reader: JsonReader): CollectItem {
        reader.beginObject()
        var avatar: Avatar? = null
        // gender and id start at 0 only as placeholders; if their key is absent, their mask bit
        // stays set and the constructor replaces the 0 with the declared default.
        var gender: Int = 0
        var id: Int = 0
        var name: String? = null
        var personality: String? = null
        // One bit per property, cleared once the property has been read
        var mask = -1
        // A key seen twice is read twice, and the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any key throws rather than leaving the property to its
                    // default.
                    avatar = avatarAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar", reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    gender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender", reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    personality = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("personality", "personality", reader)
                    mask = mask and 0x00000010.inv()
                }
                -1 -> {
                    // selectName returned -1 for an unknown key, so both the name and its value
                    // are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared, meaning all five keys were read, so the casts
        // below cannot meet null.
        if (mask == -32) {
            return CollectItem(avatar as Avatar, gender, id, name as String, personality as String)
        } else {
            // Some properties are missing: go through the synthetic constructor that applies the defaults
            val constructorRef = cachedConstructor ?: CollectItem::class.java.getDeclaredConstructor(Avatar::class.java, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, String::class.java, String::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                cachedConstructor = it
            }
            // mask is passed as the default bitmask, and each set bit marks an argument to
            // replace. For example, with only id missing, bit 2 stays set and mask is -28. The
            // trailing null fills the marker parameter.
            return constructorRef.newInstance(avatar, gender, id, name, personality, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CollectItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five keys are always written in a fixed order, whether or not they hold default
        // values.
        writer.beginObject()
        writer.name("avatar")
        avatarAdapter.toJson(writer, value.avatar)
        writer.name("gender")
        intAdapter.toJson(writer, value.gender)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("personality")
        stringAdapter.toJson(writer, value.personality)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"CollectItem"})"
}
