/*
 * Converts GroupCards to and from a JSON object with one key, card_list, whose entries are decoded
 * by the RoleCard adapter that Moshi supplies. Reading records in a one-bit mask whether the key
 * appeared and skips every other key. Writing always emits card_list.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroupCardsJsonAdapter(moshi: Moshi) : JsonAdapter<GroupCards>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "card_list"
    )

    private val cardListAdapter: JsonAdapter<List<RoleCard>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            RoleCard::class.java
        ), emptySet(), "cardList"
    )

    /**
     * Filled on the first object that lacks card_list and reused after that.
     */
    @Volatile
    private var constructorCache: Constructor<GroupCards>? = null
    override fun fromJson(reader: JsonReader): GroupCards {
        var cardList: List<RoleCard>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cardList = cardListAdapter.fromJson(reader)
                    // card_list set to null throws; only a missing key gets the default.
                    if (cardList == null) {
                        throw Util.unexpectedNull(
                            "cardList", "card_list", reader
                        )
                    }
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A cleared bit means the list was read; otherwise the default comes from the synthetic constructor.
        @Suppress("UNCHECKED_CAST")
        return if (mask0 == -2) {
            GroupCards(cardList!!)
        } else {
            // Example: {} leaves mask0 at -1, so bit 1 is still set and the constructor receives a
            // null list, which it replaces with emptyList().
            val localConstructor: Constructor<GroupCards> = this.constructorCache ?: GroupCards::class.java
                .getDeclaredConstructor(
                    MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorCache = it }
            localConstructor.newInstance(cardList, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GroupCards?
    ) {
        // A null GroupCards is refused here; wrapping this adapter with nullSafe() handles null
        // instead.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("card_list")
        cardListAdapter.toJson(writer, value_.cardList)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GroupCards)"
    }
}
