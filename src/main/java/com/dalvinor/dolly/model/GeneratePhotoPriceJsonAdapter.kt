/*
 * Maps GeneratePhotoPrice to and from a JSON object with the integer keys intimacy and point,
 * reading and writing both through one Int adapter. fromJson records in mask which keys appeared.
 * It uses the primary constructor if both did, and otherwise a cached reflective default-argument
 * constructor. toJson always writes both keys.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GeneratePhotoPriceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GeneratePhotoPrice>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "intimacy", "point"
    )

    /**
     * Shared by both properties, though requested under the name intimacy.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "intimacy"
    )

    @Volatile
    private var constructorRef: Constructor<GeneratePhotoPrice>? = null

    override fun fromJson(reader: JsonReader): GeneratePhotoPrice {
        reader.beginObject()

        // Both start at 0 so the reflective call never passes null into a primitive int slot.
        var intimacy: Int? = 0
        var point: Int? = 0
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    intimacy = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "intimacy", "intimacy", reader
                    )
                    mask = mask and (1 shl 0).inv()
                }

                1 -> {
                    // A JSON null or a non-numeric value for point throws here instead of
                    // defaulting to 0.
                    point = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "point", "point", reader
                    )
                    mask = mask and (1 shl 1).inv()
                }
            }
        }
        reader.endObject()

        // Both properties were read
        if (mask == 0xfffffffc.toInt()) {
            // If only point is present, mask is -1 with bit 1 cleared, which is -3. This branch is
            // then skipped and intimacy falls back to its default of 0.
            return GeneratePhotoPrice(
                intimacy = intimacy as Int,
                point = point as Int
            )
        }
        // Missing properties fall back to the defaults of the synthetic constructor
        val localConstructor: Constructor<GeneratePhotoPrice> = this.constructorRef
            ?: GeneratePhotoPrice::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The arguments fill three int slots, intimacy, point and mask, followed by a null for the
        // marker parameter.
        return localConstructor.newInstance(intimacy, point, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: GeneratePhotoPrice?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("intimacy")
        intAdapter.toJson(writer, value_.intimacy)
        writer.name("point")
        intAdapter.toJson(writer, value_.point)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 40 equals the length of GeneratedJsonAdapter(GeneratePhotoPrice): 21
        // characters, plus 18, plus one.
        return buildString(40) {
            append("GeneratedJsonAdapter(")
            append("GeneratePhotoPrice")
            append(')')
        }
    }
}
