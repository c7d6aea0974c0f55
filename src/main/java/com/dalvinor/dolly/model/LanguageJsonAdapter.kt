/*
 * Converts Language values to and from JSON objects with "name" and "code" keys using Moshi.
 * fromJson reads the keys in any order, skips unknown ones, and tracks which keys appeared in a
 * bit mask. When both keys are present it calls the two-argument constructor directly. Otherwise
 * it looks up the Kotlin default-argument constructor by reflection once, caches it, and passes it
 * the mask.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LanguageJsonAdapter(moshi: Moshi) : JsonAdapter<Language>() {
    /**
     * The key order sets the selectName indices, so "name" is 0 and "code" is 1, matching the when
     * branches below.
     */
    private val options: JsonReader.Options by lazy {
        JsonReader.Options.of("name","code")}

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Caches the reflective lookup; volatile makes a value stored by one thread visible to others,
     * and a race at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Language>? = null

    override fun fromJson(reader: JsonReader): Language {
        var name: String? = null
        var code: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here rather than falling back to a default;
                    // only an absent key does that.
                    name = stringAdapter.fromJson(reader)?:throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    code = stringAdapter.fromJson(reader)?:throw Util.unexpectedNull("code", "code", reader)
                    mask = mask and 2.inv()
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Starting from -1, clearing bit 0 (name) and bit 1 (code) leaves -4, so both keys were
        // seen; for example, only "name" leaves -2.
        if (mask == -4) {
            return Language(name as String, code as String)
        }
        // Missing properties fall back to the defaults of the synthetic constructor
        val constructor = this.constructorRef ?: Language::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The last argument fills the marker parameter's slot and is passed as null.
        return constructor.newInstance(name, code, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: Language?) {
        // Null values are rejected here; wrapping the adapter with nullSafe handles them before
        // this method runs.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer,value.name)
        writer.name("code")
        stringAdapter.toJson(writer,value.code)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(Language)"
}
