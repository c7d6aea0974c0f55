/*
 * Converts ProductListBean to and from a JSON object with the ten keys in options. fromJson finds
 * each key's index in options, reads the value through a shared adapter for its type, and clears
 * that key's bit in a mask; unknown keys are skipped. The mask then picks the plain constructor
 * when every key was seen, or otherwise a reflective call to the defaults-aware constructor,
 * cached in constructorRef. toJson always writes all ten keys in one fixed order.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductListBeanJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductListBean>() {
  /**
   * The order of this list matters: selectName returns a key's position here, and both the
   * branches of fromJson's when and the mask bits follow it, with position n mapped to bit 1 shl
   * n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "name", "type", "price", "old_price", "point",
      "extra_point", "attr_info", "apple_id", "chat_num")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "price")

  /**
   * This is filled by the first fromJson call that lacks a key, and is reused afterwards; because
   * it is volatile, other threads see the stored value, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ProductListBean>? = null

  override fun fromJson(reader: JsonReader): ProductListBean {
    // The Int and Double locals start at 0 rather than null because newInstance unboxes them into
    // primitive parameters, where null would fail even for an absent key. The String locals may
    // stay null, because their set mask bit makes the constructor use the default.
    var id: Int? = 0
    var name: String? = null
    var type: Int? = 0
    var price: Double? = 0.0
    var old_price: Double? = 0.0
    var point: Int? = 0
    var extra_point: Int? = 0
    var attr_info: String? = null
    var apple_id: String? = null
    var chat_num: String? = null
    // Each cleared bit marks a property that was read from the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a non-null property throws here instead of falling back to the
          // default.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
              reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          old_price = doubleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("old_price", "old_price", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          point = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("point", "point",
              reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          extra_point = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("extra_point", "extra_point", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          attr_info = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("attr_info", "attr_info", reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          apple_id = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("apple_id", "apple_id", reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          chat_num = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("chat_num", "chat_num", reader)
          mask0 = mask0 and 0x200.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all ten low bits cleared, mask0 is -1 shl 10, which is -1024. For example, a payload
    // with only id and name leaves mask0 at -4, so it takes the else branch.
    if (mask0 == -1024) {
      // All properties were present, call the constructor directly
      return ProductListBean(
          id = id as Int,
          name = name as String,
          type = type as Int,
          price = price as Double,
          old_price = old_price as Double,
          point = point as Int,
          extra_point = extra_point as Int,
          attr_info = attr_info as String,
          appleId = apple_id as String,
          chat_num = chat_num as String
      )
    } else {
      // Use the synthetic constructor so missing properties take their defaults
      val localConstructor: Constructor<ProductListBean> = this.constructorRef
          ?: ProductListBean::class.java.getDeclaredConstructor(
              Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
              Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask tells the defaults-aware constructor which arguments to replace. In the
      // -4 example, bits 2 to 9 are set, so type through chat_num get their declared defaults
      // while id and name keep the parsed values; the final null fills the marker parameter.
      return localConstructor.newInstance(
          id,
          name,
          type,
          price,
          old_price,
          point,
          extra_point,
          attr_info,
          apple_id,
          chat_num,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ProductListBean?) {
    // Null is rejected here; writing a nullable value needs this adapter wrapped with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("price")
    doubleAdapter.toJson(writer, value_.price)
    writer.name("old_price")
    doubleAdapter.toJson(writer, value_.old_price)
    writer.name("point")
    intAdapter.toJson(writer, value_.point)
    writer.name("extra_point")
    intAdapter.toJson(writer, value_.extra_point)
    writer.name("attr_info")
    stringAdapter.toJson(writer, value_.attr_info)
    writer.name("apple_id")
    // The property appleId is written under the key apple_id, matching the key that fromJson reads
    // at index 8.
    stringAdapter.toJson(writer, value_.appleId)
    writer.name("chat_num")
    stringAdapter.toJson(writer, value_.chat_num)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ProductListBean)"
}
