/*
 * Converts GenerateCardInfo to and from a JSON object keyed locale_path, url, width, height and
 * id. Reading matches each key against the prebuilt options table to pick a per-type delegate
 * adapter. The values are collected in local variables, and the object is built only once the JSON
 * object ends. Writing emits the same five keys in a fixed order through the same delegates.
 */
package com.dalvinor.dolly.database

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GenerateCardInfoJsonAdapter(moshi: Moshi) : JsonAdapter<GenerateCardInfo>() {
    /**
     * The when branches in fromJson match on the index order here, so reordering the names breaks
     * the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("locale_path", "url", "width",
        "height", "id")

    private val stringAdapter: JsonAdapter<String> = moshi
        .adapter<String>(
            String::class.java,
            emptySet(), "localePath")

    private val intAdapter: JsonAdapter<Int> = moshi
        .adapter<Int>(Int::class.java, emptySet(), "width")

    /**
     * Uses the boxed Int type so that a JSON null can be read into the optional id.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi
        .adapter<Int?>(
            Int::class.javaObjectType,
            emptySet(), "id")

    /**
     * 38 is the exact length of the resulting text: 20 + 1 + 16 + 1 characters.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter")
        append('(')
        append("GenerateCardInfo")
        append(')')
    }

    override fun fromJson(reader: JsonReader): GenerateCardInfo {
        var localePathValue: String? = null
        var urlValue: String? = null
        var widthValue: Int? = null
        var heightValue: Int? = null
        var idValue: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any of the four required keys throws, while a key that
                // is simply absent falls back to its default below. A repeated key keeps its last
                // value.
                0 -> localePathValue = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("localePath", "locale_path", reader)

                1 -> urlValue = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)

                2 -> widthValue = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("width", "width", reader)

                3 -> heightValue = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("height", "height", reader)

                4 -> idValue = integerAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Missing keys become "", 0 or null, matching the data class defaults.
        return GenerateCardInfo(
            localePath = localePathValue ?: "",
            url = urlValue ?: "",
            width = widthValue ?: 0,
            height = heightValue ?: 0,
            id = idValue
        )
    }

    override fun toJson(writer: JsonWriter, value_: GenerateCardInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("locale_path")
            stringAdapter.toJson(writer, value_.localePath)
            writer.name("url")
            stringAdapter.toJson(writer, value_.url)
            writer.name("width")
            intAdapter.toJson(writer, value_.width)
            writer.name("height")
            intAdapter.toJson(writer, value_.height)
            writer.name("id")

            // id may be null here; the boxed-Int delegate is the one that accepts it.
            integerAdapter.toJson(writer, value_.id)
            writer.endObject()
        }
    }
}
