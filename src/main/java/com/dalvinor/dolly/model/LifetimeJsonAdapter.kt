/*
 * Converts Lifetime to and from a JSON object with "content" and "icon" keys, and one shared
 * String adapter serves both. fromJson begins with empty strings that match the class defaults,
 * fills each field when its key appears, ignores other keys, and builds the object directly.
 * toJson writes content and then icon.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LifetimeJsonAdapter(moshi: Moshi) : JsonAdapter<Lifetime>() {

    private val options: JsonReader.Options by lazy {
        JsonReader.Options.of("content", "icon")
    }


    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "content")


    override fun fromJson(reader: JsonReader): Lifetime {
        var content = ""
        var icon = ""

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> content = stringAdapter.fromJson(reader)?:throw Util.unexpectedNull("content", "content", reader)
                // A JSON null for either key throws, and only a missing key keeps the empty
                // string; for example, {"icon":"x"} yields content "" and icon "x".
                1 -> icon = stringAdapter.fromJson(reader)?:throw Util.unexpectedNull("icon", "icon", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Lifetime(
            content,
            icon
        )
    }

    override fun toJson(writer: JsonWriter, value_: Lifetime?) {
        // Null values are rejected; wrap the adapter with nullSafe to allow them.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer,value.content)
        writer.name("icon")
        stringAdapter.toJson(writer,value.icon)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(Lifetime)"
}
