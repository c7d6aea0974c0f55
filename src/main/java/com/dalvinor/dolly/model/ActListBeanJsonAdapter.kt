/*
 * Converts ActListBean to and from a JSON object with Moshi, handing each value to an int, string
 * or list adapter obtained once in the constructor. fromJson walks the object's keys and matches
 * each one against a fixed option table by index. It stores each parsed value in a nullable local
 * and builds the bean at the end, putting defaults in place of keys never seen. toJson writes all
 * nine keys in a fixed order, so its output reads back to an equal bean.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ActListBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActListBean>() {
    /**
     * selectName returns a position in this list, so the order here must match the numbered
     * branches in fromJson: 0 is id and 8 is product_list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "act_title", "act_subtitle", "act_des", "gift_num", "participate_num", "pic_url",
        "icon_url", "product_list")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "actTitle")

    private val nullableListOfProductListBeanAdapter: JsonAdapter<List<ProductListBean>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ProductListBean::class.java), emptySet(),
            "product_list")

    /**
     * Capacity 33 is the exact length of GeneratedJsonAdapter(ActListBean): 21 + 11 + 1
     * characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ActListBean").append(')')
    }

    override fun fromJson(reader: JsonReader): ActListBean {
        // Null in these locals means the key has not been seen yet; a key present with JSON null
        // never reaches them, because each branch throws instead.
        var id: Int? = null
        var actTitle: String? = null
        var act_subtitle: String? = null
        var act_des: String? = null
        var gift_num: Int? = null
        var participate_num: Int? = null
        var pic_url: String? = null
        var icon_url: String? = null
        var product_list: List<ProductListBean>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Duplicate keys are not rejected: a later id simply overwrites the earlier one.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> actTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actTitle",
                        "act_title", reader)
                2 -> act_subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("act_subtitle",
                        "act_subtitle", reader)
                3 -> act_des = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("act_des",
                        "act_des", reader)
                4 -> gift_num = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gift_num",
                        "gift_num", reader)
                5 -> participate_num = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("participate_num",
                        "participate_num", reader)
                6 -> pic_url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pic_url",
                        "pic_url", reader)
                7 -> icon_url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon_url",
                        "icon_url", reader)
                8 -> product_list = nullableListOfProductListBeanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product_list", "product_list", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the unmatched key and skipValue
                    // consumes its value, including any nested object or array, which keeps the
                    // reader aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":5,"act_title":"A"} yields id 5 and actTitle A, with every other field at
        // its default, such as gift_num 0 and an empty productList.
        return ActListBean(
                id = id ?: 0,
                actTitle = actTitle ?: "",
                act_subtitle = act_subtitle ?: "",
                act_des = act_des ?: "",
                gift_num = gift_num ?: 0,
                participate_num = participate_num ?: 0,
                picUrl = pic_url ?: "",
                iconUrl = icon_url ?: "",
                productList = product_list ?: listOf()
        )
    }

    override fun toJson(writer: JsonWriter, value: ActListBean?) {
        if (value == null) {
            // A null bean cannot be written directly; callers who want JSON null must use the
            // nullSafe wrapper named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("act_title")
        stringAdapter.toJson(writer, value.actTitle)
        writer.name("act_subtitle")
        stringAdapter.toJson(writer, value.act_subtitle)
        writer.name("act_des")
        stringAdapter.toJson(writer, value.act_des)
        writer.name("gift_num")
        intAdapter.toJson(writer, value.gift_num)
        writer.name("participate_num")
        intAdapter.toJson(writer, value.participate_num)
        writer.name("pic_url")
        stringAdapter.toJson(writer, value.picUrl)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("product_list")
        nullableListOfProductListBeanAdapter.toJson(writer, value.productList)
        writer.endObject()
    }
}
