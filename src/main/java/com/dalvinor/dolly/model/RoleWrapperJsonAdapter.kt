/*
 * Reads and writes `RoleWrapper` using Moshi. `fromJson` sends each key through `options` to a
 * `RoleInfo` delegate or a `List<RoleCard>` delegate and records in `mask0` which keys appeared.
 * It then calls the primary constructor or a cached defaults constructor, so absent keys take the
 * class defaults. `toJson` always writes both keys.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class RoleWrapperJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RoleWrapper>() {

    /**
     * `bot_info` is index 0 and `card_list` is index 1. These indexes pick the `when` branches and
     * the mask bits `0x1` and `0x2`.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bot_info", "card_list")

    private val botInfoAdapter: JsonAdapter<RoleInfo> =
        moshi.adapter(RoleInfo::class.java, emptySet(), "botInfo")

    private val cardListAdapter: JsonAdapter<List<RoleCard>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RoleCard::class.java),
            emptySet(), "cardList")

    // Cached synthetic constructor that fills in defaults for absent properties.
    @Volatile
    private var constructorRef: Constructor<RoleWrapper>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): RoleWrapper {
        var botInfo: RoleInfo? = null
        var cardList: List<RoleCard>? = null
        // Each cleared bit marks a property that was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for either key throws here rather than falling back to
                    // the default.
                    botInfo = botInfoAdapter.fromJson(reader) ?: throw unexpectedNull("botInfo",
                        "bot_info", reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    cardList = cardListAdapter.fromJson(reader) ?: throw unexpectedNull("cardList",
                        "card_list", reader)
                    mask0 = mask0 and 0x2.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped along with their whole value, nested content
                    // included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // `0xfffffffc` is -1 with bits 0 and 1 cleared, so it matches only when both keys were
        // read. With only `bot_info` present, `mask0` is `0xfffffffe` and the defaults constructor
        // runs.
        if (mask0 == 0xfffffffc.toInt()) {
            // Both properties were present, so the primary constructor can be used.
            return RoleWrapper(
                botInfo = botInfo as RoleInfo,
                cardList = cardList as List<RoleCard>
            )
        } else {
            // The signature is `RoleInfo`, the erased `List`, the int mask and the marker class.
            // It is cached in `constructorRef` so the reflection normally runs once.
            val localConstructor: Constructor<RoleWrapper> = this.constructorRef
                ?: RoleWrapper::class.java.getDeclaredConstructor(
                    RoleInfo::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // If bit 1 is still set, the constructor substitutes `emptyList()` for the null
            // `cardList`, and bit 0 likewise yields `RoleInfo()`. The final null fills the marker
            // slot.
            return localConstructor.newInstance(botInfo, cardList, mask0, null)
        }
    }

    /**
     * Both keys are always written, even when they hold default values. A null wrapper is refused
     * unless the adapter is wrapped with `nullSafe()`.
     */
    override fun toJson(writer: JsonWriter, value_: RoleWrapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bot_info")
        botInfoAdapter.toJson(writer, value_.botInfo)
        writer.name("card_list")
        cardListAdapter.toJson(writer, value_.cardList)
        writer.endObject()
    }

    /**
     * The capacity 33 is 21 characters for the prefix, 11 for `RoleWrapper` and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("RoleWrapper").append(')')
    }
}
