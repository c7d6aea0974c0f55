package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Image>() {

    /**
     * The JSON keys of [Image], in the order of the `when` branches in [fromJson].
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "width",
        "height", "url")

    /**
     * We query [Moshi] for an adapter for each of our properties.
     * We save these adapters in fields, and reuse them for each call to
     * the [fromJson] and [toJson] methods.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "url")

    /**
     * Caches the reflective lookup so it normally runs once per adapter. A race only repeats it.
     */
    @Volatile
    private var constructorRef: Constructor<Image>? = null

    override fun fromJson(reader: JsonReader): Image {
        // Placeholders passed for absent keys, which the defaults constructor ignores.
        var id: Int? = 0
        var width: Int? = 0
        var height: Int? = 0
        var url: String? = null
        // Bit mask of missing keys: id is bit 0, width bit 1, height bit 2 and url bit 3. All bits
        // are set at the start.
        var i = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // Unknown name, skip sub value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws rather than taking the default.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                    // Remove this property's bit, since it was found
                    i = i and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width",
                        "width", reader)
                    // Remove this property's bit, since it was found
                    i = i and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    height = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("height", "height", reader)
                    // Remove this property's bit, since it was found
                    i = i and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                        "url", reader)
                    // Remove this property's bit, since it was found
                    i = i and 0xFFFFFFF7.toInt()
                }
            }
        }

        reader.endObject()

        // 0xFFFFFFF0 means all four low bits are cleared. JSON without "url" leaves i =
        // 0xFFFFFFF8, so the reflective path supplies the default empty url.
        return if (i == 0xFFFFFFF0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Image(
                id = id!!,
                width = width!!,
                height = height!!,
                url = url!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Image> = constructorRef ?:
            Image::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // The synthetic constructor takes the four properties, the Int mask, then the
                    // marker.
                    this.constructorRef = it
                }
            // The trailing null fills the marker slot, and i tells which parameters take their
            // defaults.
            localConstructor.newInstance(
                id,
                width,
                height,
                url,
                i,
                null
            )
        }
    }

    /**
     * A null value throws. Use nullSafe() to emit JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Image?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    /**
     * 27 is exactly the length of "GeneratedJsonAdapter(Image)".
     */
    override fun toString(): String =
        buildString(27) { append("GeneratedJsonAdapter(").append("Image").append(')') }
}
