/*
 * Converts Task to and from a JSON object, mapping max_num and msg onto max and tip and every
 * other key onto the property of the same name. fromJson reads keys in any order into locals and
 * records which keys appeared in a bitmask. It then calls either the plain constructor or a cached
 * default-argument constructor. toJson always writes all seven keys in a fixed order.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TaskJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Task>() {
    /**
     * The position of each name here is the case number selectName returns in fromJson, so this
     * order must match the when branches and the mask bits 0x1 through 0x40.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "max_num", "msg", "num", "point", "title", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "icon")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "max")

    @Volatile
    private var constructorRef: Constructor<Task>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Task)"

    override fun fromJson(reader: JsonReader): Task {
        var icon: String? = null
        var max: Int? = 0
        var tip: String? = null
        var num: Int? = 0
        var point: String? = null
        var title: String? = null
        var type: String? = null
        // Each property that was read clears its bit; set bits fall back to the constructor defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present key whose value is JSON null throws here instead of falling back
                    // to the default.
                    icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    max = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max_num", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    tip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tip", "msg", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    num = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("num", "num", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    point = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("point", "point", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown key, so both the name and
                    // its value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all seven bits leaves -1 with its low seven bits zero, which is -128. Example:
        // a body with only num and title gives -1 & ~0x8 & ~0x20 = -41, so the defaults path runs.
        if (mask0 == -128) {
            return Task(icon = icon as String, max = max as Int, tip = tip as String, num = num as Int, point = point as String, title = title as String, type = type as String)
        }
        // Some properties were missing: use the synthetic constructor that applies the defaults.
        val localConstructor: Constructor<Task> = this.constructorRef ?: Task::class.java.getDeclaredConstructor(
            String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Kotlin's default-argument constructor replaces each argument whose mask bit is still set
        // with its declared default; the trailing null fills the marker parameter.
        return localConstructor.newInstance(icon, max, tip, num, point, title, type, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Task?) {
        // Only a non-null Task can be written; writing a nullable value needs the adapter wrapped
        // with nullSafe().
        if(value == null) { throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("max_num")
        intAdapter.toJson(writer, value.max)
        writer.name("msg")
        stringAdapter.toJson(writer, value.tip)
        writer.name("num")
        intAdapter.toJson(writer, value.num)
        writer.name("point")
        stringAdapter.toJson(writer, value.point)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
