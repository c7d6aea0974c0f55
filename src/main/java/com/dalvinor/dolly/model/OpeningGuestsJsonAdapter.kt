/*
 * Reads and writes OpeningGuests as a JSON object with the keys role_id and first_message.
 * fromJson fills nullable locals, skips unknown keys and substitutes 0 or "" for any key that
 * never appeared. An explicit null throws. toJson always writes both keys.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OpeningGuestsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OpeningGuests>() {
    private val options: JsonReader.Options = JsonReader.Options.of("role_id",
        "first_message")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(),
        "roleId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "firstMessage")

    public override fun fromJson(reader: JsonReader): OpeningGuests {
        reader.beginObject()
        var roleId: Int? = null
        var firstMessage: String? = null
        while (reader.hasNext()) {
            // selectName gives 0 for role_id, 1 for first_message and -1 for anything else,
            // matching the options order.
            when (reader.selectName(this.options)) {
                0 -> roleId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roleId", "role_id",
                    reader)
                1 -> firstMessage = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "firstMessage", "first_message", reader)
                -1 -> {
                    // Both skips are needed, because skipping only the name would leave its value
                    // as the next token read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"role_id":4} yields roleId 4 and an empty first message, and {} yields 0
        // and an empty message.
        return OpeningGuests(roleId= roleId ?: 0 , firstMessage = firstMessage ?: "")
    }

    public override fun toJson(writer: JsonWriter, value_: OpeningGuests?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("role_id")
        this.intAdapter.toJson(writer, value_.roleId)
        writer.name("first_message")
        this.stringAdapter.toJson(writer, value_.firstMessage)
        writer.endObject()
    }

    public override fun toString(): String {
        return "GeneratedJsonAdapter(OpeningGuests)"
    }
}
