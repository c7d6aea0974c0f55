/*
 * Converts Cover to and from a JSON object with a single url key, using a String adapter from
 * Moshi. Reading clears a mask bit when url is seen. If url never appears, a default-argument
 * constructor found by reflection builds the object instead, and it is cached after its first
 * lookup.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CoverJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Cover>() {

    /**
     * Index 0 in selectName's results refers to url.
     */
    private val options: Options = Options.of("url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    @Volatile
    private var cachedConstructor: Constructor<Cover>? = null

    override fun fromJson(reader: JsonReader): Cover {
        reader.beginObject()
        var url: String? = null
        // One bit per property, cleared once the property has been read
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for url throws instead of falling back to the default.
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                    mask = mask and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown keys and their values are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 is -1 with bit 0 cleared, so url was read and the cast holds.
        if (mask == -2) {
            return Cover(url = url as String)
        } else {
            // The url is missing: go through the synthetic constructor that applies the default
            val constructorRef = cachedConstructor ?: Cover::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                cachedConstructor = it
            }
            // With url absent, mask stays -1 and url is null; the set bit makes the constructor
            // use the declared default.
            return constructorRef.newInstance(url, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Cover?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        // url is always written, even when it holds the default.
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"Cover"})"
}
