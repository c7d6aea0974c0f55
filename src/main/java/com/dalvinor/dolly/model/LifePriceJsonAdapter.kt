/*
 * Reads and writes LifePrice as a JSON object with "price" and "vip_product_id" keys. fromJson
 * starts each local at the same value as the data class default and overwrites it only when its
 * key appears. It skips unknown keys and always ends with the two-argument constructor, so it
 * needs no reflection or bit mask. toJson writes both keys in a fixed order.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LifePriceJsonAdapter(moshi: Moshi) : JsonAdapter<LifePrice>() {

    /**
     * The key order sets the indices: 0 is price and 1 is vip_product_id.
     */
    private val options: JsonReader.Options by lazy {
        JsonReader.Options.of("price", "vip_product_id")
    }

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "price")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "vipProductId")


    override fun fromJson(reader: JsonReader): LifePrice {
        var price = 0.0
        var vipProductId = ""

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"price":null} throws, while {} leaves price at 0.0.
                0 -> price = doubleAdapter.fromJson(reader)?:throw Util.unexpectedNull("price", "price", reader)
                1 -> vipProductId = stringAdapter.fromJson(reader)?:throw Util.unexpectedNull("vipProductId", "vip_product_id", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return LifePrice(
            price,
            vipProductId
        )
    }

    override fun toJson(writer: JsonWriter, value_: LifePrice?) {
        // Null values are rejected here; wrapping the adapter with nullSafe handles them first.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("price")
        doubleAdapter.toJson(writer,value.price)
        writer.name("vip_product_id")
        stringAdapter.toJson(writer,value.vipProductId)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(LifePrice)"
}
