/*
 * Converts CardInfo objects to and from JSON objects with five snake_case keys, using one shared
 * Int adapter and one Double adapter. fromJson reads the object once, stores each known value and
 * clears one mask bit per property. It then calls the public constructor if every bit is cleared,
 * or passes the mask to Kotlin's default-argument constructor so that absent keys take CardInfo's
 * defaults. That constructor is found by reflection and kept in a cache field, and toJson writes
 * all five keys in a fixed order.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardInfo>() {

    /**
     * selectName returns a key's position in this list, so branch 0 in fromJson is all_card_num
     * and branch 4 is unlock_card_num. Reordering the keys without reordering the branches would
     * put values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "all_card_num",
        "discount",
        "unlock_all_old_price",
        "unlock_all_price",
        "unlock_card_num",
    )

    /**
     * One instance serves all four Int properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "allCardNum")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "discount")

    @Volatile
    private var constructorCache: Constructor<CardInfo>? = null

    /**
     * The placeholder zeros are only passed on when their mask bit tells the constructor to ignore
     * them. For example, input with only discount and unlock_all_price gives -1 & -3 & -9 = -11.
     */
    override fun fromJson(reader: JsonReader): CardInfo {
        var result0: Int = 0
        var result1: Double = 0.0
        var result2: Int = 0
        var result3: Int = 0
        var result4: Int = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a key that is present is rejected, not treated as missing. A
                    // repeated key overwrites the earlier value.
                    result0 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allCardNum", "all_card_num", reader)
                    mask0 = mask0 and (-2)
                }
                1 -> {
                    result1 = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount", "discount", reader)
                    mask0 = mask0 and (-3)
                }
                2 -> {
                    result2 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unlockAllOldPrice", "unlock_all_old_price", reader)
                    mask0 = mask0 and (-5)
                }
                3 -> {
                    result3 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unlockAllPrice", "unlock_all_price", reader)
                    mask0 = mask0 and (-9)
                }
                4 -> {
                    result4 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unlockCardNum", "unlock_card_num", reader)
                    mask0 = mask0 and (-17)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with its low five bits cleared, one bit per property.
        if (mask0 == -32) {
            // Every property was read, so the primary constructor can be used
            return CardInfo(
                result0,
                result1,
                result2,
                result3,
                result4,
            )
        }

        // Missing properties take their defaults through the synthetic constructor
        val localResult0 = result0
        val localResult1 = result1
        val localResult2 = result2
        val localResult3 = result3
        val localResult4 = result4

        // The parameters are the five property types, an Int mask and Moshi's marker type, which
        // is the shape of Kotlin's synthetic default-argument constructor.
        @Suppress("UNCHECKED_CAST", "RemoveExplicitTypeArguments")
        val constructorLocal = this.constructorCache
            ?: CardInfo::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                this.constructorCache = it
            }

        // The trailing null fills the marker slot. If these arguments don't match the signature
        // above, the call fails only at runtime.
        return constructorLocal.newInstance(
            localResult0,
            localResult1,
            localResult2,
            localResult3,
            localResult4,
            mask0,
            null,
        )

    }

    /**
     * Every key is written, even when its value equals the default, so this output read back by
     * fromJson takes the primary-constructor path.
     */
    override fun toJson(writer: JsonWriter, value: CardInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("all_card_num")
        intAdapter.toJson(writer, value.allCardNum)

        writer.name("discount")
        doubleAdapter.toJson(writer, value.discount)

        writer.name("unlock_all_old_price")
        intAdapter.toJson(writer, value.unlockAllOldPrice)

        writer.name("unlock_all_price")
        intAdapter.toJson(writer, value.unlockAllPrice)

        writer.name("unlock_card_num")
        intAdapter.toJson(writer, value.unlockCardNum)

        writer.endObject()
    }

    /**
     * 30 is exactly the length of "GeneratedJsonAdapter(CardInfo)".
     */
    public override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("CardInfo").append(')')
    }

}
