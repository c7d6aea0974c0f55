/*
 * Converts GroupCard to and from JSON under the keys card_id, img_url, role_group_id and
 * group_name. fromJson reads each known key into a local, clears that key's mask bit and skips
 * unknown keys. It then builds the card directly if all four keys were present, or through a
 * cached reflective defaults constructor otherwise. toJson writes all four keys in a fixed order.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroupCardJsonAdapter(moshi: Moshi) : JsonAdapter<GroupCard>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("card_id", "img_url", "role_group_id", "group_name")

    /**
     * Also reads and writes botId, since both Int properties share this adapter.
     */
    private val cardIdAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "cardId")

    /**
     * Also serves name, the other String property.
     */
    private val cardUrlAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "cardUrl")

    @Volatile
    private var constructorCache: Constructor<GroupCard>? = null

    override fun fromJson(reader: JsonReader): GroupCard {
        // Int locals start at 0, which is the value handed to the defaults constructor when the
        // key is absent.
        var cardId = 0
        var cardUrl: String? = null
        var botId = 0
        var name: String? = null

        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a known key throws rather than falling back to the default.
                    cardId = cardIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cardId", "card_id", reader
                    )
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    cardUrl =
                        cardUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "cardUrl", "img_url", reader
                        )
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    botId = cardIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "botId", "role_group_id", reader
                    )
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    name =
                        cardUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "name", "group_name", reader
                        )
                    mask0 = mask0 and 8.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four bits cleared means every property was read; otherwise defaults come from the synthetic constructor.
        return if (mask0 == -16) {
            // All four bits were cleared, so both String locals were assigned and the non-null
            // assertions hold.
            GroupCard(cardId, cardUrl!!, botId, name!!)
        } else {
            // Example: with only card_id and group_name present, mask0 = -1 & ~1 & ~8 = -10. Bits
            // 2 and 4 stay set, so cardUrl becomes "" and botId becomes 0 from GroupCard's
            // defaults.
            val localConstructor: Constructor<GroupCard> =
                this.constructorCache ?: GroupCard::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorCache = it }
            // The trailing null fills the marker parameter of the defaults constructor.
            localConstructor.newInstance(cardId, cardUrl, botId, name, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GroupCard?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("card_id")
        cardIdAdapter.toJson(writer, value_.cardId)
        writer.name("img_url")
        cardUrlAdapter.toJson(writer, value_.cardUrl)
        writer.name("role_group_id")
        cardIdAdapter.toJson(writer, value_.botId)
        writer.name("group_name")
        cardUrlAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GroupCard)"
    }
}
