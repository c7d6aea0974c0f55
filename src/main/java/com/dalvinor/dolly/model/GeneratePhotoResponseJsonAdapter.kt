/*
 * Moshi JSON adapter that reads and writes GeneratePhotoResponse under the keys max_card_num and
 * list. fromJson records in a bitmask which keys it read. When both were read it calls the primary
 * constructor; otherwise it passes the mask to the Kotlin defaults constructor, which it finds
 * once by reflection and caches. toJson always writes both keys through the same two delegate
 * adapters.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GeneratePhotoResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GeneratePhotoResponse>() {
    /**
     * Reflective constructor that is filled in lazily; it is volatile so other threads see it once
     * set, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorCache: Constructor<GeneratePhotoResponse>? = null

    /**
     * The key order here sets the index that selectName returns: 0 is max_card_num and 1 is list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("max_card_num", "list")

    private val maxCardNumAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "maxCardNum")
    private val listAdapter: JsonAdapter<List<GeneratePhotoPrice>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, GeneratePhotoPrice::class.java),
            emptySet(),
            "list",
        )

    override fun fromJson(reader: JsonReader): GeneratePhotoResponse {
        var maxCardNum: Int? = null
        var list: List<GeneratePhotoPrice>? = null

        // All bits start set, and each key that is read clears its own bit, so a bit that stays
        // set means that key was absent.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    maxCardNum = maxCardNumAdapter.fromJson(reader)
                    // If the delegate returns null for a JSON null, the bit is still cleared, so
                    // the null is kept and is not replaced by the default 0.
                    mask = mask and 1.inv()
                }
                1 -> {
                    list = listAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, which means both keys were present.
        if (mask == -4) {
            return GeneratePhotoResponse(
                maxCardNum = maxCardNum,
                list = list,
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults from the mask
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GeneratePhotoResponse> =
                constructorCache ?:
                    GeneratePhotoResponse::class.java.getDeclaredConstructor(
                        Int::class.javaObjectType,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorCache = it }
            // Example: if only list is present, mask is -1 & ~2 = -3. Bit 0 is still set, so
            // maxCardNum takes its default 0. The trailing null fills the marker parameter.
            val result = localConstructor.newInstance(
                maxCardNum,
                list,
                mask,
                null,
            )
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value_: GeneratePhotoResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("max_card_num")
        maxCardNumAdapter.toJson(writer, value_.maxCardNum)
        writer.name("list")
        listAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GeneratePhotoResponse)"
    }
}
