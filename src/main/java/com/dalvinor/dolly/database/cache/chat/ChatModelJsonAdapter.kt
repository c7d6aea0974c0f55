/*
 * Converts ChatModel to and from JSON with Moshi. fromJson records each key read by clearing a bit
 * in a mask. It then builds the object with the plain constructor when both keys appeared, or with
 * the reflected defaults constructor, cached after first use, when one is missing. toJson always
 * writes both keys.
 */
package com.dalvinor.dolly.database.cache.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChatModelJsonAdapter(moshi: Moshi) : JsonAdapter<ChatModel>() {
    @Volatile
    private var constructorCache: Constructor<ChatModel>? = null

    /**
     * Index 0 stands for bit 0 and botId, and index 1 for bit 1 and mode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bot_id",
        "mode"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "botId"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Integer.TYPE, emptySet(),
        "mode"
    )

    override fun fromJson(reader: JsonReader): ChatModel {

        // These are placeholders only; mask0 records which keys were actually read.
        var mode: Int? = 0
        var botId: String? = null

        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null for bot_id or mode throws; only a missing key falls back to
                    // a default.
                    botId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("botId", "bot_id", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    mode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "mode", "mode",
                        reader
                    )

                    mask0 = mask0 and (1 shl 1).inv()
                }

                else -> {}
            }
        }
        reader.endObject()

        // Both properties were present, so the primary constructor can be used directly.
        if (mask0 == -4) {
            // -4 is -1 with bits 0 and 1 cleared. If only mode is present, mask0 is -2 with bit 0
            // still set, so the else branch runs and botId takes its default.
            return ChatModel(botId as String, mode as Int)
        } else {
            var constructor: Constructor<ChatModel>? = constructorCache
            if (constructor == null) {
                // The parameters are botId, mode, the mask Int and the marker type, matching
                // Kotlin's defaults constructor for these two properties.
                constructor = ChatModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Integer.TYPE,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructor.let { constructorCache = it }
            }

            // The null botId placeholder never reaches the object, because a set bit 0 tells the
            // constructor to use the default.
            return constructor.newInstance(
                botId,
                mode,
                mask0,
                null
            )
        }
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun toJson(writer: JsonWriter, value: ChatModel?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Both keys are always written, so this output reads back through the direct constructor
        // path.
        writer.beginObject()
        writer.name("bot_id")
        stringAdapter.toJson(writer, value.botId)
        writer.name("mode")
        intAdapter.toJson(writer, value.mode)
        writer.endObject()
    }

    override fun toString(): String {
        // 31 is the exact length of GeneratedJsonAdapter(ChatModel).
        return buildString(31) {
            append("GeneratedJsonAdapter(")
            append("ChatModel")
            append(')')
        }
    }
}
