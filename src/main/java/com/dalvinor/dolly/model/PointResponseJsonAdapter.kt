/*
 * Reads and writes PointResponse as a JSON object with integer keys point and surplus, the latter
 * mapped to balance. fromJson clears one mask bit per key it reads. If both keys appeared it
 * builds the object directly; otherwise it falls back to the defaults constructor, looked up once
 * by reflection and cached, which fills missing fields with 0.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PointResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PointResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("point", "surplus")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "point")

    @Volatile
    private var constructor: Constructor<PointResponse>? = null

    override fun fromJson(reader: JsonReader): PointResponse {
        // One bit per property, cleared when the property is present in the JSON
        var mask0 = -1
        reader.beginObject()
        // The placeholders start at 0, not null, because the reflective constructor takes
        // primitive ints and cannot be given null for them.
        var point: Int? = 0
        var balance: Int? = 0
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    point = intAdapter.fromJson(reader)
                    if (point == null) {
                        throw Util.unexpectedNull("point", "point", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    balance = intAdapter.fromJson(reader)
                    if (balance == null) {
                        throw Util.unexpectedNull("balance", "surplus", reader)
                    }
                    // Bit 1 belongs to balance and bit 0 to point; a JSON null for either throws
                    // rather than defaulting.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives 0xfffffffc. For example, JSON with only point gives 0xfffffffe,
        // so balance is built from its default of 0 via reflection.
        return if (mask0 == 0xfffffffc.toInt()) {
            PointResponse(
                point!!,
                balance!!,
            )
        } else {
            val localConstructor: Constructor<PointResponse> = this.constructor ?: PointResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
            localConstructor.newInstance(
                point,
                balance,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PointResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("point")
        intAdapter.toJson(writer, value_.point)
        writer.name("surplus")
        intAdapter.toJson(writer, value_.balance)
        writer.endObject()
    }

    /**
     * 35 is 21 characters of prefix, 13 for PointResponse and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("PointResponse").append(')') }
}
