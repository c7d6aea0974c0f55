/*
 * Converts Moment.MomentGenerate to and from a JSON object with the keys "surplus" and "task_id",
 * both ints handled by one shared adapter. fromJson records which keys appeared in a mask and then
 * picks the direct constructor or a cached reflective one that fills in defaults.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Moment_MomentGenerateJsonAdapter(moshi: Moshi) : JsonAdapter<Moment.MomentGenerate>() {
    private val options: JsonReader.Options = JsonReader.Options.of("surplus", "task_id")

    /**
     * Used for both surplus and task_id, since both are primitive ints.
     */
    private val surplusAdapter: JsonAdapter<Int>

    @Volatile
    private var constructorCache: Constructor<Moment.MomentGenerate>? = null

    init {
        surplusAdapter = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet<Annotation>(), "surplus")
    }

    override fun fromJson(reader: JsonReader): Moment.MomentGenerate {
        var surplus = 0
        var taskId = 0
        // Bit 0 stands for surplus, bit 1 for task_id; all bits start set.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
                when (reader.selectName(options)) {
                        0 -> {
                            // A JSON null raises an error naming both the property and the key.
                            surplus = surplusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("surplus", "surplus", reader)
                            mask = mask and 1.inv()
                        }
                        1 -> {
                            taskId = surplusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskId", "task_id", reader)
                            mask = mask and 2.inv()
                        }
                        -1 -> {
                            // An unmatched name is still unread after selectName, so both name and
                            // value are skipped.
                            reader.skipName()
                            reader.skipValue()
                        }
                    }
            }
        reader.endObject()
        // All fields present: call the primary constructor directly
        if (mask == -4) {
            // -4 is -1 with bits 0 and 1 cleared, so both keys were read. If only "surplus"
            // arrived, mask is -2 with bit 1 still set, and the fallback passes -2 so taskId takes
            // its constructor default.
            return Moment.MomentGenerate(surplus, taskId)
        }
        // Some fields missing: the synthetic constructor fills in defaults according to the mask
        return (constructorCache ?: Moment.MomentGenerate::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorCache = it }).newInstance(surplus, taskId, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: Moment.MomentGenerate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
            writer.beginObject()
            writer.name("surplus")
            surplusAdapter.toJson(writer, value_.surplus)
            writer.name("task_id")
            surplusAdapter.toJson(writer, value_.taskId)
            writer.endObject()
        }

    /**
     * 43 = 21 for "GeneratedJsonAdapter(" + 21 for "Moment.MomentGenerate" + 1 for ")".
     */
    override fun toString(): String =
        buildString(43){append("GeneratedJsonAdapter(").append("Moment.MomentGenerate").append(')') }.toString()
}
