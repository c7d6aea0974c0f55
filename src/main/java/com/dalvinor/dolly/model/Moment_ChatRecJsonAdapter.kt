/*
 * Converts Moment.ChatRec to and from JSON for Moshi. fromJson matches each key against a fixed
 * options table by index and skips unknown keys. It throws when a known key holds a value the
 * delegate returns as null, and it uses the data class defaults for keys that never appear. toJson
 * always writes all three keys in a fixed order. Both directions share the string and int delegate
 * adapters that are obtained from Moshi when the adapter is constructed.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Moment_ChatRecJsonAdapter(moshi: Moshi) : JsonAdapter<Moment.ChatRec>() {
    /**
     * selectName returns an index into this list: 0 for content, 1 for id, 2 for qa_type.
     * Reordering it without changing the when branches would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "id", "qa_type")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "content")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "qaType")

    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("Moment.ChatRec")
        append(')')
    }

    public override fun fromJson(reader: JsonReader): Moment.ChatRec {
        var content: String? = null
        var id: String? = null
        // The locals stay null until their key is read, which is how an absent key is told apart
        // from a present one.
        var qaType: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the key is not in options. Both the name and its value are
            // skipped, so unknown fields are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> content = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("content", "content", reader)

                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> qaType = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("qaType", "qa_type", reader)

            }
        }
        // For example, {"content":"hi","x":1} yields content "hi", id "" and qaType 1.
        reader.endObject()
        // Absent fields fall back to the data class defaults
        return Moment.ChatRec(
            content = content ?: "",
            id = id ?: "",
            qaType = qaType ?: 1
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Moment.ChatRec?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Defaults are written too, so ChatRec() serializes as {"content":"","id":"","qa_type":1}.
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("qa_type")
        intAdapter.toJson(writer, value_.qaType)
        writer.endObject()
    }
}
