/*
 * Reads and writes Product as a JSON object with seven keys, using shared adapters for ints,
 * doubles and strings. fromJson clears one bit of a mask for each key it reads. If all seven keys
 * appeared, it calls the Product constructor directly. Otherwise it calls the defaults
 * constructor, found by reflection and cached in a volatile field, which replaces every field
 * whose bit is still set with its declared default. toJson always writes all seven keys in the
 * same order.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductJsonAdapter(moshi: Moshi) : JsonAdapter<Product>() {

    /**
     * selectName returns these positions: id 0, price 1, old_price 2, point 3, attr_info 4, status
     * 5, apple_id 6, and -1 for unknown keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "price", "old_price", "point", "attr_info", "status", "apple_id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "price")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "attrInfo")

    @Volatile
    private var constructor: Constructor<Product>? = null

    override fun fromJson(reader: JsonReader): Product {
        // One bit per property, cleared when the property is present in the JSON
        var mask0 = -1
        // Numeric placeholders start at 0, not null, because the reflective constructor takes
        // primitives and would reject a null for them.
        var id: Int? = 0
        var price: Double? = 0.0
        var oldPrice: Double? = 0.0
        var point: Int? = 0
        // Strings can stay null, since a set mask bit makes the defaults constructor ignore the
        // passed value and use the empty-string default.
        var attrInfo: String? = null
        var status: Int? = 0
        var appleId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    // Each key clears the bit equal to its option index, from bit 0 for id up to
                    // bit 6 for apple_id. A JSON null for any key throws instead.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    price = doubleAdapter.fromJson(reader)
                    if (price == null) {
                        throw Util.unexpectedNull("price", "price", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    oldPrice = doubleAdapter.fromJson(reader)
                    if (oldPrice == null) {
                        throw Util.unexpectedNull("oldPrice", "old_price", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    point = intAdapter.fromJson(reader)
                    if (point == null) {
                        throw Util.unexpectedNull("point", "point", reader)
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    attrInfo = stringAdapter.fromJson(reader)
                    if (attrInfo == null) {
                        throw Util.unexpectedNull("attrInfo", "attr_info", reader)
                    }
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    status = intAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    appleId = stringAdapter.fromJson(reader)
                    if (appleId == null) {
                        throw Util.unexpectedNull("appleId", "apple_id", reader)
                    }
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 means the low seven bits are all cleared. For example, JSON with only id and
        // price leaves 0xfffffffc, so oldPrice, point, attrInfo, status and appleId take their
        // defaults through the reflective branch.
        return if (mask0 == 0xffffff80.toInt()) {
            Product(
                id!!,
                price!!,
                oldPrice!!,
                point!!,
                attrInfo!!,
                status!!,
                appleId!!,
            )
        } else {
            // The signature is the seven field types, then an Int for the mask, then the marker
            // type; null is passed as the marker.
            val localConstructor: Constructor<Product> = this.constructor ?: Product::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
            localConstructor.newInstance(
                id,
                price,
                oldPrice,
                point,
                attrInfo,
                status,
                appleId,
                mask0,
                null,
            )
        }
    }

    /**
     * Non-null input only; every field is written, including defaults, so the output always
     * carries all seven keys.
     */
    override fun toJson(writer: JsonWriter, value_: Product?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("price")
        doubleAdapter.toJson(writer, value_.price)
        writer.name("old_price")
        doubleAdapter.toJson(writer, value_.oldPrice)
        writer.name("point")
        intAdapter.toJson(writer, value_.point)
        writer.name("attr_info")
        stringAdapter.toJson(writer, value_.attrInfo)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("apple_id")
        stringAdapter.toJson(writer, value_.appleId)
        writer.endObject()
    }

    /**
     * 29 is 21 characters of prefix, 7 for Product and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(").append("Product").append(')') }
}
