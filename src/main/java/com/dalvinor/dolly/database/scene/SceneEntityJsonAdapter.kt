/*
 * Reads and writes SceneEntity as a JSON object with the keys bot_id and scene. fromJson records
 * in a bitmask which keys appeared. If both did, it calls the plain constructor; otherwise it uses
 * the Kotlin default-argument constructor, looked up by reflection once and cached, so missing
 * keys take their declared defaults. toJson always writes both keys.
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
class SceneEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SceneEntity>() {

    private val options = JsonReader.Options.of("bot_id", "scene")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "botId")

    override fun fromJson(reader: JsonReader): SceneEntity {
        var botId: Int? = 0
        var scene: Int? = 0
        // Every bit starts set; finding bot_id clears bit 0 and finding scene clears bit 1.
        var mask = 0xFFFFFFFF.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys (-1) are skipped along with their values, so extra fields never fail
            // the parse.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null throws here instead of falling back to the default.
                    botId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("botId", "bot_id", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    scene = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("scene", "scene", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()

        // -4 means bits 0 and 1 are both cleared. For example, input with only bot_id leaves mask
        // -2, so bit 1 is still set and scene takes its default 0.
        return when (mask) {
            -4 -> SceneEntity(
                botId = botId!!,
                scene = scene!!,
            )

            else -> {
                val localConstructor: Constructor<SceneEntity> = this.constructorCache
                    ?: SceneEntity::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType!!,
                        Int::class.javaPrimitiveType!!,
                        Int::class.javaPrimitiveType!!,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorCache = it }
                localConstructor.newInstance(botId, scene, mask, null)
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: SceneEntity?,
    ) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("bot_id")
        intAdapter.toJson(writer, value.botId)
        writer.name("scene")
        intAdapter.toJson(writer, value.scene)
        writer.endObject()
    }

    /**
     * Volatile, so a constructor cached by one thread is seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorCache: Constructor<SceneEntity>? = null

    /**
     * Capacity 33 is the exact length of "GeneratedJsonAdapter(SceneEntity)": 21 + 11 + 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("SceneEntity").append(')')
    }
}
