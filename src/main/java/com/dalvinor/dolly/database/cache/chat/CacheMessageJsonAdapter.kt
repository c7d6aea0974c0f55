/*
 * Converts CacheMessage to and from JSON with Moshi, one key per constructor property. Reading
 * walks the object once and matches each key to its index in the options list. It stores the value
 * in a local and clears that index's bit in a mask. Afterwards the mask decides whether the plain
 * constructor can be used or whether the Kotlin defaults constructor must fill the missing
 * properties; that constructor is found by reflection and cached. Writing emits all fourteen keys
 * in a fixed order. The options order, the case numbers in fromJson and the bit positions must all
 * agree.
 */
package com.dalvinor.dolly.database.cache.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The moshi instance is used only while the adapters below are created.
 */
class CacheMessageJsonAdapter(moshi: Moshi) : JsonAdapter<CacheMessage>() {
    /**
     * Filled on the first read that lacks a key. Volatile, so a constructor stored by one thread
     * is seen by the others; two threads racing here only repeat the lookup.
     */
    @Volatile
    private var constructorCache: Constructor<CacheMessage>? = null

    /**
     * selectName returns an index into this list, and that index is both the when branch and the
     * mask bit. Reordering these names without changing fromJson would put values into the wrong
     * properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "primary_id",
        "id",
        "card_id",
        "bot_id",
        "question",
        "reply",
        "type",
        "unlock",
        "point",
        "intimacy_value",
        "surplus",
        "role_id",
        "role_group_id",
        "scenario_id"
    )

    /**
     * Shared by primaryId, question and reply, although it is requested under the name primaryId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "primaryId"
    )

    /**
     * Shared by all ten Int properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Integer.TYPE, emptySet(),
        "id"
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(java.lang.Boolean.TYPE, emptySet(), "unlock")

    /**
     * The initial 0, false and null values are only placeholders. Whether a key was really read is
     * tracked by mask0, not by these values.
     */
    override fun fromJson(reader: JsonReader): CacheMessage {
        var primaryId: String? = null
        var id: Int? = 0
        var cardId: Int? = 0
        var botId: Int? = 0
        var question: String? = null
        var reply: String? = null
        var type: Int? = 0
        var unlock: Boolean? = false
        var point: Int? = 0
        var intimacy: Int? = 0
        var surplus: Int? = 0
        var roleId: Int? = 0
        var roleGroupId: Int? = 0
        var scenarioId: Int? = 0

        // All bits start set, and reading the key at options index n clears bit n. A bit still set
        // among the low 14 therefore means that key was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value wins; its bit is already clear.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key gives -1. Its name and its whole value, even a nested object,
                    // are skipped so the reader stays positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for any property throws, naming both the property and
                    // the key, because every CacheMessage property is non-null. Only a missing key
                    // falls back to a default.
                    primaryId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "primaryId",
                        "primary_id", reader
                    )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }

                2 -> {
                    cardId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cardId", "card_id", reader
                    )
                    mask0 = mask0 and (1 shl 2).inv()
                }

                3 -> {
                    botId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "botId", "bot_id", reader
                    )
                    mask0 = mask0 and (1 shl 3).inv()
                }

                4 -> {
                    question =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "question", "question",
                            reader
                        )
                    mask0 = mask0 and (1 shl 4).inv()
                }

                5 -> {
                    reply = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "reply", "reply",
                        reader
                    )
                    mask0 = mask0 and (1 shl 5).inv()
                }

                6 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type",
                        reader
                    )
                    mask0 = mask0 and (1 shl 6).inv()
                }

                7 -> {
                    unlock =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "unlock", "unlock",
                            reader
                        )
                    mask0 = mask0 and (1 shl 7).inv()
                }

                8 -> {
                    point = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "point", "point",
                        reader
                    )
                    mask0 = mask0 and (1 shl 8).inv()
                }

                9 -> {
                    intimacy = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "intimacy", "intimacy_value",
                        reader
                    )
                    mask0 = mask0 and (1 shl 9).inv()
                }

                10 -> {
                    surplus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "surplus", "surplus",
                        reader
                    )
                    mask0 = mask0 and (1 shl 10).inv()
                }

                11 -> {
                    roleId =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roleId", "role_id", reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }

                12 -> {
                    roleGroupId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "roleGroupId", "role_group_id",
                        reader
                    )
                    mask0 = mask0 and (1 shl 12).inv()
                }

                13 -> {
                    scenarioId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "scenarioId", "scenario_id",
                        reader
                    )
                    mask0 = mask0 and (1 shl 13).inv()
                }

                else -> {}
            }
        }
        reader.endObject()

        // All 14 properties were present, so the primary constructor can be used directly.
        if (mask0 == -16384) {
            // -16384 is -1 with exactly bits 0 to 13 cleared, so none of these casts can meet a
            // null placeholder.
            return CacheMessage(
                primaryId as String,
                id as Int,
                cardId as Int,
                botId as Int,
                question as String,
                reply as String,
                type as Int,
                unlock as Boolean,
                point as Int,
                intimacy as Int,
                surplus as Int,
                roleId as Int,
                roleGroupId as Int,
                scenarioId as Int
            )
        } else {
            // Example: JSON holding only id and reply clears bits 1 and 5, so mask0 is not -16384
            // and this path runs. Every other property then takes its declared default.
            var constructor: Constructor<CacheMessage>? = constructorCache
            if (constructor == null) {
                // The parameters are the fourteen property types, then an Int for the mask and the
                // marker type. This matches the signature Kotlin gives a constructor with
                // defaults, so the list must change whenever a property is added, removed or
                // retyped.
                constructor = CacheMessage::class.java.getDeclaredConstructor(
                    String::class.java,
                    java.lang.Integer.TYPE,
                    java.lang.Integer.TYPE,
                    java.lang.Integer.TYPE,
                    String::class.java,
                    String::class.java,
                    java.lang.Integer.TYPE,
                    java.lang.Boolean.TYPE,
                    java.lang.Integer.TYPE,
                    java.lang.Integer.TYPE,
                    java.lang.Integer.TYPE,
                    java.lang.Integer.TYPE,
                    java.lang.Integer.TYPE,
                    java.lang.Integer.TYPE,
                    java.lang.Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructor.let { constructorCache = it }
            }
            // mask0 is passed unchanged, and its set bits tell the constructor which arguments to
            // replace with defaults. As a result, the null placeholders for absent strings are
            // never stored. The final null fills the marker slot.
            return constructor.newInstance(
                primaryId,
                id,
                cardId,
                botId,
                question,
                reply,
                type,
                unlock,
                point,
                intimacy,
                surplus,
                roleId,
                roleGroupId,
                scenarioId,
                mask0,
                null
            )
        }
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun toJson(writer: JsonWriter, value: CacheMessage?) {
        // A null value throws instead of producing JSON null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Every property is written, defaults included, under the keys fromJson reads. Output from
        // here therefore reads back through the plain-constructor path.
        writer.beginObject()
        writer.name("primary_id")
        stringAdapter.toJson(writer, value.primaryId)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("card_id")
        intAdapter.toJson(writer, value.cardId)
        writer.name("bot_id")
        intAdapter.toJson(writer, value.botId)
        writer.name("question")
        stringAdapter.toJson(writer, value.question)
        writer.name("reply")
        stringAdapter.toJson(writer, value.reply)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("unlock")
        booleanAdapter.toJson(writer, value.unlock)
        writer.name("point")
        intAdapter.toJson(writer, value.point)
        writer.name("intimacy_value")
        intAdapter.toJson(writer, value.intimacy)
        writer.name("surplus")
        intAdapter.toJson(writer, value.surplus)
        writer.name("role_id")
        intAdapter.toJson(writer, value.roleId)
        writer.name("role_group_id")
        intAdapter.toJson(writer, value.roleGroupId)
        writer.name("scenario_id")
        intAdapter.toJson(writer, value.scenarioId)
        writer.endObject()
    }

    override fun toString(): String {
        // 34 is the exact length of the result, GeneratedJsonAdapter(CacheMessage).
        return buildString(34) {
            append("GeneratedJsonAdapter(")
            append("CacheMessage")
            append(')')
        }
    }
}
