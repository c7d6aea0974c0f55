/*
 * Maps GenerateOnlineCard to and from a JSON object with the keys card_list and info, using a
 * List<OnlineCard> adapter and an Info adapter from the Moshi instance. fromJson clears one bit in
 * mask for each key it sees. It then builds the object directly if both keys were present, or
 * through a cached reflective default-argument constructor if either was missing. toJson always
 * writes both keys.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GenerateOnlineCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GenerateOnlineCard>() {
    /**
     * Index 0 is card_list and index 1 is info; these indices also fix the mask bits and the
     * constructor argument order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "card_list",
        "info"
    )

    private val cardListAdapter: JsonAdapter<List<OnlineCard>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, OnlineCard::class.java
        ),
        emptySet(),
        "cardList"
    )

    private val infoAdapter: JsonAdapter<Info> = moshi.adapter(
        Info::class.java, emptySet(), "info"
    )

    @Volatile
    private var constructorRef: Constructor<GenerateOnlineCard>? = null

    override fun fromJson(reader: JsonReader): GenerateOnlineCard {
        reader.beginObject()
        var cardList: List<OnlineCard>? = null
        var info: Info? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for card_list throws rather than falling back to the empty
                    // default; only an absent key gets the default.
                    cardList = cardListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cardList",
                        "card_list",
                        reader
                    )
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    info = infoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "info",
                        "info",
                        reader
                    )
                    mask = mask and (1 shl 1).inv()
                }
            }
        }
        reader.endObject()
        // Both properties were read
        if (mask == 0xfffffffc.toInt()) {
            // 0xfffffffc is -1 with bits 0 and 1 cleared. For example, if only card_list is
            // present, mask is -2, so this branch is skipped and info comes from its default.
            return GenerateOnlineCard(
                cardList = cardList as List<OnlineCard>,
                info = info as Info
            )
        }
        // Missing properties fall back to the defaults of the synthetic constructor
        val localConstructor: Constructor<GenerateOnlineCard> = this.constructorRef
            ?: GenerateOnlineCard::class.java.getDeclaredConstructor(
                List::class.java,
                Info::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // mask tells the synthetic constructor to substitute Info() or an empty list for whichever
        // argument's bit is still set; the trailing null fills the marker parameter.
        return localConstructor.newInstance(cardList, info, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: GenerateOnlineCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("card_list")
        this.cardListAdapter.toJson(writer, value_.cardList)
        writer.name("info")
        this.infoAdapter.toJson(writer, value_.info)
        writer.endObject()
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "GenerateOnlineCard" + ')')
    }
}
