/*
 * Reads and writes Moment.MomentTaskCount as a JSON object with an int "num" and an int list
 * "task_id". Keys seen are tracked in a two-bit mask, which decides between the plain constructor
 * and a cached reflective one that supplies defaults.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Moment_MomentTaskCountJsonAdapter(moshi: Moshi) : JsonAdapter<Moment.MomentTaskCount>() {
    private val options: JsonReader.Options = JsonReader.Options.of("num", "task_id")

    private val numAdapter: JsonAdapter<Int>

    /**
     * Requested as List<Integer>, since a JVM type argument must be the boxed Integer class.
     */
    private val taskIdAdapter: JsonAdapter<List<Int>>

    @Volatile
    private var constructorCache: Constructor<Moment.MomentTaskCount>? = null

    init {
        val emptySet = emptySet<Annotation>()
        numAdapter = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet, "num")
        taskIdAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet, "taskId")
    }

    override fun fromJson(reader: JsonReader): Moment.MomentTaskCount {
        var num = 0
        var taskId: List<Int>? = null
        // Bit 0 stands for num, bit 1 for task_id; all bits start set.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
                when (reader.selectName(options)) {
                        0 -> {
                            num = numAdapter.fromJson(reader) ?: throw Util.unexpectedNull("num", "num", reader)
                            mask = mask and 1.inv()
                        }
                        1 -> {
                            // A JSON null for the whole list is rejected like a null num, while an
                            // empty array is accepted as an empty list.
                            taskId = taskIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskId", "task_id", reader)
                            mask = mask and 2.inv()
                        }
                        -1 -> {
                            // selectName left the unmatched name unread, so it is skipped along
                            // with its value.
                            reader.skipName()
                            reader.skipValue()
                        }
                    }
            }
        reader.endObject()
        // All fields present: call the primary constructor directly
        if (mask == -4) {
            // -4 means both bits are cleared. If task_id is absent, only bit 0 is cleared, giving
            // mask -2, and the fallback lets taskId take its default.
            return Moment.MomentTaskCount(num, taskId as List<Int>)
        }
        // Some fields missing: the synthetic constructor fills in defaults according to the mask
        return (constructorCache ?: Moment.MomentTaskCount::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorCache = it }).newInstance(num, taskId, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: Moment.MomentTaskCount?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
            writer.beginObject()
            writer.name("num")
            numAdapter.toJson(writer, value_.num)
            writer.name("task_id")
            taskIdAdapter.toJson(writer, value_.taskId)
            writer.endObject()
        }

    /**
     * 44 = 21 for "GeneratedJsonAdapter(" + 22 for "Moment.MomentTaskCount" + 1 for ")".
     */
    override fun toString(): String =
        buildString(44){append("GeneratedJsonAdapter(").append("Moment.MomentTaskCount").append(')') }.toString()
}
