/*
 * Reads and writes Moment.MomentCard as a JSON object with eight snake_case keys, one per
 * constructor argument. fromJson walks the object once and stores each recognised value in a
 * local. It also clears that key's bit in an int mask, and then builds the card through the plain
 * constructor or, if any key was absent, through a reflectively found constructor that takes the
 * mask. The three delegate adapters are built once in init and shared by both directions.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Moment_MomentCardJsonAdapter(moshi: Moshi) : JsonAdapter<Moment.MomentCard>() {
    /**
     * Index order here drives the when branches and the mask bits: the key at index n clears bit
     * n, so "card_id" is bit 0 (1) and "style" is bit 7 (128).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("card_id", "img_url", "role_id", "type", "role_name", "num", "chat_rec", "style")

    /**
     * Serves every Int key, so card_id, role_id, type and num all decode and encode through this
     * one primitive-int adapter; img_url, role_name and style likewise share imgUrlAdapter.
     */
    private val cardIdAdapter: JsonAdapter<Int>

    private val imgUrlAdapter: JsonAdapter<String>

    private val chatRecAdapter: JsonAdapter<List<Moment.ChatRec>>

    /**
     * Filled on the first object that lacks a key; volatile so a lookup done by one thread is
     * visible to others.
     */
    @Volatile
    private var constructorCache: Constructor<Moment.MomentCard>? = null

    init {
        val emptySet = emptySet<Annotation>()
        cardIdAdapter = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet, "cardId")
        imgUrlAdapter = moshi.adapter(String::class.java, emptySet, "imgUrl")
        chatRecAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, Moment.ChatRec::class.java), emptySet, "chatRec")
    }

    override fun fromJson(reader: JsonReader): Moment.MomentCard {
        var cardId = 0
        var imgUrl: String? = null
        var roleId = 0
        var type = 0
        var name: String? = null
        var cardNum = 0
        var chatRec: List<Moment.ChatRec>? = null
        var style: String? = null
        // Starts with all bits set; a bit still set among the low eight after the loop means that
        // key never appeared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
                when (reader.selectName(options)) {
                        -1 -> {
                            // selectName leaves an unmatched name unread, so it is skipped before
                            // its value to keep the reader aligned.
                            reader.skipName()
                            reader.skipValue()
                        }
                        0 -> {
                            // A JSON null here raises an error naming both the property and the
                            // JSON key instead of being stored; a repeated key is simply read
                            // again and the later value wins.
                            cardId = cardIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardId", "card_id", reader)
                            mask = mask and 1.inv()
                        }
                        1 -> {
                            imgUrl = imgUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imgUrl", "img_url", reader)
                            mask = mask and 2.inv()
                        }
                        2 -> {
                            roleId = cardIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roleId", "role_id", reader)
                            mask = mask and 4.inv()
                        }
                        3 -> {
                            type = cardIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                            mask = mask and 8.inv()
                        }
                        4 -> {
                            name = imgUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "role_name", reader)
                            mask = mask and 16.inv()
                        }
                        5 -> {
                            cardNum = cardIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardNum", "num", reader)
                            mask = mask and 32.inv()
                        }
                        6 -> {
                            chatRec = chatRecAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chatRec", "chat_rec", reader)
                            mask = mask and 64.inv()
                        }
                        7 -> {
                            style = imgUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style", "style", reader)
                            mask = mask and 128.inv()
                        }
                    }
            }
        // Example: an object holding only card_id and img_url leaves mask -1 and 3.inv() = -4, not
        // -256, so the fallback passes -4 and a null DefaultConstructorMarker, and parameters
        // whose bits are still set take their defaults.
        reader.endObject()
        // All fields present: call the primary constructor directly
        if (mask == -256) {
            // -256 is -1 with bits 0 to 7 cleared, meaning all eight keys were read, and each
            // branch above throws on null, so these casts see non-null values.
            return Moment.MomentCard(cardId, imgUrl as String, roleId, type, name as String, cardNum, chatRec as List<Moment.ChatRec>, style as String)
        }
        // Some fields missing: the synthetic constructor fills in defaults according to the mask
        return (constructorCache ?: Moment.MomentCard::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorCache = it }).newInstance(cardId, imgUrl, roleId, type, name, cardNum, chatRec, style, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: Moment.MomentCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
            // All eight keys go out every time, in options order, whatever the input held.
            writer.beginObject()
            writer.name("card_id")
            cardIdAdapter.toJson(writer, value_.cardId)
            writer.name("img_url")
            imgUrlAdapter.toJson(writer, value_.imgUrl)
            writer.name("role_id")
            cardIdAdapter.toJson(writer, value_.roleId)
            writer.name("type")
            cardIdAdapter.toJson(writer, value_.type)
            writer.name("role_name")
            imgUrlAdapter.toJson(writer, value_.name)
            writer.name("num")
            cardIdAdapter.toJson(writer, value_.cardNum)
            writer.name("chat_rec")
            chatRecAdapter.toJson(writer, value_.chatRec)
            writer.name("style")
            imgUrlAdapter.toJson(writer, value_.style)
            writer.endObject()
        }

    /**
     * Capacity 39 is the exact length: 21 for "GeneratedJsonAdapter(", 17 for "Moment.MomentCard",
     * 1 for ")".
     */
    override fun toString(): String =
        buildString(39){append("GeneratedJsonAdapter(").append("Moment.MomentCard").append(')') }.toString()
}
