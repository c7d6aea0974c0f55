/*
 * Reads and writes ParameterValue as a JSON object with the keys name_en (title) and prompt
 * (description), both handled by one string adapter. fromJson records in a bit mask which keys
 * appeared. If both appeared it builds the object directly; otherwise it uses the defaults
 * constructor, looked up once by reflection and cached in a volatile field, so missing fields take
 * their empty-string defaults.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParameterValueJsonAdapter(moshi: Moshi) : JsonAdapter<ParameterValue>() {

    /**
     * Index 0 selects name_en, 1 selects prompt, and -1 means any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name_en", "prompt")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructor: Constructor<ParameterValue>? = null

    override fun fromJson(reader: JsonReader): ParameterValue {
        // One bit per property, cleared when the property is present in the JSON
        var mask0 = -1
        reader.beginObject()
        var title: String? = null
        var description: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "name_en", reader)
                    }
                    // Bit 0 tracks title and bit 1 tracks description; an explicit JSON null
                    // throws instead of clearing the bit.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "prompt", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown keys are dropped together with their value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 are both cleared. JSON holding only name_en leaves
        // 0xfffffffd, so the reflective path runs and description becomes the default.
        return if (mask0 == 0xfffffffc.toInt()) {
            ParameterValue(
                title!!,
                description!!,
            )
        } else {
            // Bits still set in the mask make this constructor use the declared default, ignoring
            // the null passed for that argument.
            val localConstructor: Constructor<ParameterValue> = this.constructor ?: ParameterValue::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
            localConstructor.newInstance(
                title,
                description,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ParameterValue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name_en")
        stringAdapter.toJson(writer, value_.title)
        writer.name("prompt")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    /**
     * 36 is 21 characters of prefix, 14 for ParameterValue and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(").append("ParameterValue").append(')') }
}
