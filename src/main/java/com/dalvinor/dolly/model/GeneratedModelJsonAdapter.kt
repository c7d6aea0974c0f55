/*
 * Converts GeneratedModel to and from a JSON object under six renamed keys. Reading matches each
 * key by index against a fixed option list, stores the value in a local and clears one mask bit.
 * After the object closes, the mask picks either the plain constructor or a reflectively found
 * defaults constructor, which is cached in a shared field. Writing emits all six keys in a fixed
 * order through the same per-type adapters.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GeneratedModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<GeneratedModel>() {
    /**
     * Index order fixes the branch numbers in fromJson and the bit each key clears: name at 0
     * clears 1, image at 1 clears 2, and so on up to style_list at 5, which clears 32.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "image",
        "value",
        "status",
        "weight",
        "style_list"
    )
    /**
     * One String adapter serves all four String properties: label, thumbnail, content and
     * priority.
     */
    private val labelAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "label")

    private val stateAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "state")
    /**
     * Its element type is GeneratedModel itself, so each style_list entry is decoded as a nested
     * model of the same shape.
     */
    private val styleVariationsAdapter: JsonAdapter<List<GeneratedModel>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            GeneratedModel::class.java
        ), emptySet(),
        "styleVariations"
    )

    /**
     * Looked up on the first read that misses a key and reused afterwards; volatile so a
     * constructor stored by one thread is seen by the others.
     */
    @Volatile
    private var constructorCache: Constructor<GeneratedModel>? = null
    override fun fromJson(reader: JsonReader): GeneratedModel {
        var label: String? = null
        var thumbnail: String? = null
        var content: String? = null
        // Starts at 0, not null, because an absent status still has to fill the primitive int slot
        // of the reflective constructor.
        var state: Int? = 0
        var priority: String? = null
        var styleVariations: List<GeneratedModel>? = null
        // All bits start set; a low bit still set after the loop means that key never appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    label = labelAdapter.fromJson(reader)
                    // An explicit JSON null is rejected rather than treated as missing, and the
                    // error names both the property and the key.
                    if (label == null) {
                        throw Util.unexpectedNull(
                            "label", "name", reader
                        )
                    }
                    // A repeated key overwrites the local with the later value, and the bit stays
                    // cleared.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    thumbnail = labelAdapter.fromJson(reader)
                    if (thumbnail == null) {
                        throw Util.unexpectedNull(
                            "thumbnail", "image", reader
                        )
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    content = labelAdapter.fromJson(reader)
                    if (content == null) {
                        throw Util.unexpectedNull(
                            "content", "value", reader
                        )
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    state = stateAdapter.fromJson(reader)
                    if (state == null) {
                        throw Util.unexpectedNull(
                            "state", "status", reader
                        )
                    }
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    priority =
                        labelAdapter.fromJson(reader)
                    if (priority == null) {
                        throw Util.unexpectedNull(
                            "priority", "weight", reader
                        )
                    }
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    styleVariations = styleVariationsAdapter.fromJson(
                        reader
                    )
                    if (styleVariations == null) {
                        throw Util.unexpectedNull(
                            "styleVariations", "style_list", reader
                        )
                    }
                    mask0 = mask0 and 32.inv()
                }
                -1 -> {
                    // Unknown keys are consumed together with their whole value, nested arrays or
                    // objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All six bits cleared means every property was read; otherwise defaults come from the synthetic constructor.
        @Suppress("UNCHECKED_CAST")
        return if (mask0 == -64) {
            GeneratedModel(
                label!!,
                thumbnail!!,
                content!!,
                state!!,
                priority!!,
                styleVariations!!,
            )
        } else {
            // Example: an object with only name and image leaves mask0 = -1 & ~1 & ~2 = -4, not
            // -64, so this path runs. The parameters are the six property types, then the int
            // mask, then Kotlin's default-constructor marker.
            val localConstructor: Constructor<GeneratedModel> = this.constructorCache ?: GeneratedModel::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorCache = it }
            // Absent properties arrive as null (or 0 for state), and their set mask bits select
            // the defaults; the final null fills the marker slot.
            localConstructor.newInstance(
                label,
                thumbnail,
                content,
                state,
                priority,
                styleVariations,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GeneratedModel?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Every property is written on each call, so the output always has all six keys.
        writer.beginObject()
        writer.name("name")
        labelAdapter.toJson(writer, value_.label)
        writer.name("image")
        labelAdapter.toJson(writer, value_.thumbnail)
        writer.name("value")
        labelAdapter.toJson(writer, value_.content)
        writer.name("status")
        stateAdapter.toJson(writer, value_.state)
        writer.name("weight")
        labelAdapter.toJson(writer, value_.priority)
        writer.name("style_list")
        styleVariationsAdapter.toJson(writer, value_.styleVariations)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GeneratedModel)"
    }
}
