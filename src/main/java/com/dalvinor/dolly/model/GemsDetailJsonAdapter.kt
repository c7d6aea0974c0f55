/*
 * Reads and writes GemsDetail as a JSON object keyed id, num, type and c_time. fromJson gathers
 * the values in any order with a four-bit presence mask. It uses the plain constructor when every
 * key arrived, or a cached reflective constructor that applies the class defaults. toJson writes
 * all four keys every time.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

public class GemsDetailJsonAdapter(moshi: Moshi) : JsonAdapter<GemsDetail>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "num",
      "type", "c_time")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "numDetail")

  @Volatile
  private var cachedConstructor: Constructor<GemsDetail>? = null

  override fun fromJson(reader: JsonReader): GemsDetail {
    var id: Int? = 0
    var numDetail: String? = null
    // The 0 here is only a placeholder: if type is absent its mask bit stays set, and the
    // constructor applies the class default of -1 instead.
    var type: Int? = 0
    var time: String? = null
    var mask = -1
    reader.beginObject()
    // Unknown keys are skipped by name and value, and a non-object input makes beginObject throw
    // before this loop.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
          mask = mask and (0xffffffff.toInt()-1)
        }
        1 -> {
          numDetail = stringAdapter.fromJson(reader) ?: throw unexpectedNull("numDetail", "num",
              reader)
          mask = mask and (0xffffffff.toInt()-2)
        }
        2 -> {
          type = intAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
          mask = mask and (0xffffffff.toInt()-4)
        }
        3 -> {
          time = stringAdapter.fromJson(reader) ?: throw unexpectedNull("time", "c_time", reader)
          mask = mask and (0xffffffff.toInt()-8)
        }
      }
    }
    reader.endObject()
    // Example: a reply without type leaves the mask at 0xfffffff4 with bit 2 set, so the else
    // branch builds the object with type = -1.
    return if (mask == 0xfffffff0.toInt()) {
      GemsDetail(
        id!!,
        numDetail!!,
        type!!,
        time!!
      )
    } else {
      // The constructor found by reflection is stored in the volatile field so later calls skip
      // the lookup.
      val localConstructor: Constructor<GemsDetail> = this.cachedConstructor ?:
          GemsDetail::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.cachedConstructor = it}
      val result = localConstructor.newInstance(
          id,
          numDetail,
          type,
          time,
          mask,
          null)
      result
    }
  }

  /**
   * value must be non-null; callers who want null written need nullSafe() on this adapter.
   */
  override fun toJson(writer: JsonWriter, value: GemsDetail?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("num")
    stringAdapter.toJson(writer, value.numDetail)
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.name("c_time")
    stringAdapter.toJson(writer, value.time)
    writer.endObject()
  }

  /**
   * 32 equals the length of GeneratedJsonAdapter(GemsDetail).
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("GemsDetail").append(')') }
}
