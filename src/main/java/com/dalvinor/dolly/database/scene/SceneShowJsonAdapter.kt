/*
 * Converts SceneShow to and from a JSON object with the keys bot_id and is_show. While reading,
 * each recognised key clears one bit of a mask. When both bits are cleared, the plain constructor
 * runs; otherwise the cached Kotlin default-argument constructor receives the mask, and each
 * parameter whose bit is still set gets its declared default. Writing emits both keys in a fixed
 * order.
 */
package com.dalvinor.dolly.database.scene

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Mirrors the adapter Moshi generates for a `@JsonClass(generateAdapter = true)` class.
 */
class SceneShowJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SceneShow>() {

    private val options = JsonReader.Options.of("bot_id", "is_show")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "botId")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isShow")

    override fun fromJson(reader: JsonReader): SceneShow {
        var botId: Int? = 0
        var isShow: Boolean? = false
        // Starts as -1 (all bits set); bot_id clears bit 0 and is_show clears bit 1.
        var mask = 0xFFFFFFFF.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            // Index -1 is a key outside options; its name and value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    botId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("botId", "bot_id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    // A JSON null for is_show throws rather than becoming false.
                    isShow = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isShow", "is_show", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()

        // Example: input with only is_show leaves mask -3, so bit 0 is still set and botId falls
        // back to 0.
        return when (mask) {
            -4 -> SceneShow(
                botId = botId!!,
                isShow = isShow!!,
            )
            else -> {
                // Parameter types follow the field order (botId, isShow), then the int mask and
                // the marker.
                val localConstructor: Constructor<SceneShow> = this.constructorCache
                    ?: SceneShow::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType!!,
                        Boolean::class.javaPrimitiveType!!,
                        Int::class.javaPrimitiveType!!,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorCache = it }
                localConstructor.newInstance(botId, isShow, mask, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: SceneShow?) {
        // A null value is rejected before anything is written, so no partial object appears.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("bot_id")
        intAdapter.toJson(writer, value.botId)
        writer.name("is_show")
        booleanAdapter.toJson(writer, value.isShow)
        writer.endObject()
    }

    @Volatile
    private var constructorCache: Constructor<SceneShow>? = null

    /**
     * 31 is the length of "GeneratedJsonAdapter(SceneShow)": 21 + 9 + 1.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("SceneShow").append(')')
    }
}
