/*
 * Parses and writes Ids as a JSON object with four string keys, all handled by one shared String
 * adapter. Each key read clears its own bit in a mask. Once all four are present, the plain
 * constructor runs; otherwise the reflected Kotlin default-argument constructor, cached after the
 * first lookup, fills every missing field with an empty string. Output always carries all four
 * keys.
 */
package com.dalvinor.dolly.free

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Mirrors the adapter Moshi generates for a `@JsonClass(generateAdapter = true)` class.
 */
class IdsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Ids>() {

    /**
     * The order here fixes the selectName indexes 0 to 3 matched below.
     */
    private val options = JsonReader.Options.of("ad_buy_page_id", "ad_chat_page_id", "ad_normal_id", "ad_sign_page_id")

    /**
     * One adapter serves all four fields; the name argument only labels it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "buyPage")

    override fun fromJson(reader: JsonReader): Ids {
        // These start null rather than at their defaults; a null left for a missing key is passed
        // to the default-argument constructor, which replaces it with "".
        var buyPage: String? = null
        var chatId: String? = null
        var buyDialog: String? = null
        var singId: String? = null
        // Bits 1, 2, 4 and 8 stand for the four keys in options order.
        var mask = 0xFFFFFFFF.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key returns -1 and is skipped together with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any of the four keys throws instead of defaulting.
                    buyPage = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("buyPage", "ad_buy_page_id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    chatId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("chatId", "ad_chat_page_id", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    buyDialog = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("buyDialog", "ad_normal_id", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    singId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("singId", "ad_sign_page_id", reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()

        // -16 means the low four bits are all cleared. Example: with ad_normal_id missing, bit 4
        // stays set and the mask is -12, so buyDialog becomes "".
        return when (mask) {
            -16 -> Ids(
                buyPage = buyPage!!,
                chatId = chatId!!,
                buyDialog = buyDialog!!,
                singId = singId!!,
            )
            else -> {
                // Four String parameters in field order, then the int mask and the marker type.
                val localConstructor: Constructor<Ids> = this.constructorCache
                    ?: Ids::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType!!,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorCache = it }
                // Found values go through as read; nulls are in positions whose mask bit is set,
                // so they get defaults.
                localConstructor.newInstance(buyPage, chatId, buyDialog, singId, mask, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: Ids?) {
        // A null value throws; only non-null Ids reach the writer.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Empty strings are still written, so output always has all four keys.
        writer.beginObject()
        writer.name("ad_buy_page_id")
        stringAdapter.toJson(writer, value.buyPage)
        writer.name("ad_chat_page_id")
        stringAdapter.toJson(writer, value.chatId)
        writer.name("ad_normal_id")
        stringAdapter.toJson(writer, value.buyDialog)
        writer.name("ad_sign_page_id")
        stringAdapter.toJson(writer, value.singId)
        writer.endObject()
    }

    @Volatile
    private var constructorCache: Constructor<Ids>? = null

    /**
     * 25 is the length of "GeneratedJsonAdapter(Ids)": 21 + 3 + 1.
     */
    override fun toString(): String = buildString(25) {
        append("GeneratedJsonAdapter(").append("Ids").append(')')
    }
}
