/*
 * Converts ChatDownLoad objects to and from JSON objects with nine snake_case keys, using one
 * String adapter and one Int adapter. fromJson reads the object once, keeps each known value and
 * clears one mask bit per property. When all nine bits are cleared it calls the normal
 * constructor; otherwise it passes the mask to Kotlin's default-argument constructor so that
 * absent keys take ChatDownLoad's defaults. That constructor is looked up by reflection once and
 * cached, and toJson writes every key in a fixed order.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChatDownLoadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatDownLoad>() {

    /**
     * A key's position here is the branch number selectName returns in fromJson, so this order and
     * the when branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "c_time",
        "id",
        "result_url",
        "role_id",
        "status",
        "u_time",
        "user_id",
        "avatar",
        "role_name",
    )

    /**
     * Serves all seven String properties; intAdapter serves id and status.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cTime")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    @Volatile
    private var constructorCache: Constructor<ChatDownLoad>? = null

    /**
     * String results start as null and Int results as 0, and these values reach the constructor
     * only for properties whose mask bit stays set. For example, input holding just id and status
     * clears bits 1 and 4, so mask0 = -1 & -3 & -17 = -19, and every String property falls back to
     * its "" default.
     */
    override fun fromJson(reader: JsonReader): ChatDownLoad {
        var result0: String? = null
        var result1: Int = 0
        var result2: String? = null
        var result3: String? = null
        var result4: Int = 0
        var result5: String? = null
        var result6: String? = null
        var result7: String? = null
        var result8: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected rather than defaulted. A duplicate key
                    // simply replaces the earlier value.
                    result0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cTime", "c_time", reader)
                    mask0 = mask0 and (-2)
                }
                1 -> {
                    result1 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and (-3)
                }
                2 -> {
                    result2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultUrl", "result_url", reader)
                    mask0 = mask0 and (-5)
                }
                3 -> {
                    result3 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roleId", "role_id", reader)
                    mask0 = mask0 and (-9)
                }
                4 -> {
                    result4 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and (-17)
                }
                5 -> {
                    result5 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uTime", "u_time", reader)
                    mask0 = mask0 and (-33)
                }
                6 -> {
                    result6 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    mask0 = mask0 and (-65)
                }
                7 -> {
                    result7 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar", reader)
                    mask0 = mask0 and (-129)
                }
                8 -> {
                    result8 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roleName", "role_name", reader)
                    mask0 = mask0 and (-257)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with its low nine bits cleared. Only then are all the String results
        // non-null, which makes the casts below succeed.
        if (mask0 == -512) {
            // Every property was read, so the primary constructor can be used
            return ChatDownLoad(
                cTime = result0 as String,
                id = result1,
                resultUrl = result2 as String,
                roleId = result3 as String,
                status = result4,
                uTime = result5 as String,
                userId = result6 as String,
                avatar = result7 as String,
                roleName = result8 as String,
            )
        }

        // Missing properties take their defaults through the synthetic constructor
        val localResult0 = result0
        val localResult1 = result1
        val localResult2 = result2
        val localResult3 = result3
        val localResult4 = result4
        val localResult5 = result5
        val localResult6 = result6
        val localResult7 = result7
        val localResult8 = result8

        // The parameter list is the nine property types in declaration order, then an Int mask,
        // then Moshi's marker class, matching Kotlin's synthetic default-argument constructor.
        @Suppress("UNCHECKED_CAST", "RemoveExplicitTypeArguments")
        val constructorLocal = this.constructorCache
            ?: ChatDownLoad::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                this.constructorCache = it
            }

        // Nulls for missing String properties are passed through; the synthetic constructor
        // ignores any argument whose mask bit is set. The final null fills the marker parameter.
        return constructorLocal.newInstance(
            localResult0,
            localResult1,
            localResult2,
            localResult3,
            localResult4,
            localResult5,
            localResult6,
            localResult7,
            localResult8,
            mask0,
            null,
        )

    }

    /**
     * Every key is written, even ones holding default values, so mutated resultUrl and status
     * values are always serialized.
     */
    override fun toJson(writer: JsonWriter, value: ChatDownLoad?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("c_time")
        stringAdapter.toJson(writer, value.cTime)

        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("result_url")
        stringAdapter.toJson(writer, value.resultUrl)

        writer.name("role_id")
        stringAdapter.toJson(writer, value.roleId)

        writer.name("status")
        intAdapter.toJson(writer, value.status)

        writer.name("u_time")
        stringAdapter.toJson(writer, value.uTime)

        writer.name("user_id")
        stringAdapter.toJson(writer, value.userId)

        writer.name("avatar")
        stringAdapter.toJson(writer, value.avatar)

        writer.name("role_name")
        stringAdapter.toJson(writer, value.roleName)

        writer.endObject()
    }

    /**
     * 34 is exactly the length of "GeneratedJsonAdapter(ChatDownLoad)".
     */
    public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ChatDownLoad").append(')')
    }

}
