/*
 * Reads and writes CommonResponse JSON with Moshi, handing each field to an adapter built once
 * from the Moshi instance and the single type argument. fromJson walks the object, matches names
 * against a fixed option list, skips unknown keys, and clears a mask bit for each defaulted
 * parameter it finds. When both defaulted fields were present it calls the plain constructor.
 * Otherwise it uses the Kotlin defaults constructor, found by reflection and cached, and passes
 * the mask so absent fields take their declared defaults. toJson writes all four fields in a fixed
 * order and rejects a null value.
 */
package com.dalvinor.dolly.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class CommonResponseJsonAdapter<T>(
        moshi: Moshi,
        types: Array<Type>) :
        JsonAdapter<CommonResponse<T>>() {
    init {
    val size = types.size
    // Exactly one type argument is required, because every T lookup below reads types[0].
    require(size == 1, { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received $size" })
}

  /**
   * Filled on the first use of the defaults path and reused afterwards. Volatile makes a
   * constructor written by one thread visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<CommonResponse<T>>? = null
  
  /**
   * Indices 0 to 3 here are the branch values in fromJson, so this order must match the when
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "data", "time", "msg")
  
  /**
   * Adapter for T built from types[0]. A JSON null yields null data.
   */
  private val nullableTNullableAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(), "data")
  
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "code")
  
  /**
   * Shared by time and msg. A null result is turned into an exception in fromJson.
   */
  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "time")

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): CommonResponse<T> {
    var code: Int? = null
    var data: T? = null
    var time: String? = null
    var msg: String? = null
    // A set bit means the constructor default is used for that parameter
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // code has no default, so an explicit JSON null throws here.
        0 -> code = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> {
          data = this.nullableTNullableAdapter.fromJson(reader)
          // The bit is cleared even when data is an explicit null, so a null is kept as given
          // rather than defaulted.
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> time = this.nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
        3 -> {
          msg = this.nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        -1 -> {
          // -1 means the name is not in options, so the name and its whole value are skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 1 and 3 from -1 gives -1 - 2 - 8 = -11, so -11 means both data and msg
    // appeared. If msg were missing the mask would be -3, and the else branch would run.
    if (mask0 == -11) {
      return CommonResponse(
          code = code ?: throw Util.missingProperty("code", "code", reader),
          data = data,
          time = time ?: throw Util.missingProperty("time", "time", reader),
          msg = msg as String
      )
    } else {
      // The signature is the four properties followed by the int mask and the marker class that
      // Kotlin's defaults constructor takes.
      val localConstructor: Constructor<CommonResponse<T>> = this.constructorRef
          ?: (CommonResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              Any::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<CommonResponse<T>>).also { this.constructorRef = it }
      // A missing code or time still throws. msg may be null here because its set mask bit makes
      // the constructor use the default instead.
      return localConstructor.newInstance(
          code ?: throw Util.missingProperty("code", "code", reader),
          data,
          time ?: throw Util.missingProperty("time", "time", reader),
          msg,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CommonResponse<T>?) {
    if (value_ == null) {
      // Non-null values only. A nullable write needs the nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    this.intAdapter.toJson(writer, value_.code)
    writer.name("data")
    this.nullableTNullableAdapter.toJson(writer, value_.data)
    writer.name("time")
    this.nullableStringAdapter.toJson(writer, value_.time)
    writer.name("msg")
    this.nullableStringAdapter.toJson(writer, value_.msg)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      this.append("GeneratedJsonAdapter").append('(').append("CommonResponse").append(')')
    }
}
