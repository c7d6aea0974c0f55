/*
 * Converts MsgCenter to and from a JSON object with nine fixed keys through Moshi, sharing one Int
 * and one String adapter across the fields. fromJson reads each known value into a local and
 * clears that key's bit in mask0. When every key arrived, the plain constructor is used; otherwise
 * a cached default-argument constructor receives the mask. toJson always writes all nine keys. The
 * keys id, detail and c_time map to the properties msgId, reportContent and time.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MsgCenterJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MsgCenter>() {
  /**
   * selectName returns the index into this list, so the when branches in fromJson must keep the
   * same order or values land in the wrong locals.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "user_id", "type", "title", "image", "content", "detail", "c_time", "status")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * Caches the default-argument constructor after the first partial read; concurrent first calls
   * may each look it up and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<MsgCenter>? = null

  override fun fromJson(reader: JsonReader): MsgCenter {
    // These starting values are placeholders that reach the constructor only where the mask bit
    // stays set, and there the default replaces them.
    var id: Int? = 0
    var userId: Int? = 0
    var type: Int? = 0
    var title: String? = null
    var image: String? = null
    var content: String? = null
    var detail: String? = null
    var cTime: String? = null
    var status: Int? = 0
    // A cleared bit marks a property read from JSON; set bits take the constructor's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again and overwrites the earlier value, and a JSON null for a known
      // key throws instead of falling back to a default.
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
              "id", reader)
          mask0 = mask0 and 0x1.inv()
        }

        1 -> {
          userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
              "user_id", reader)
          mask0 = mask0 and 0x2.inv()
        }

        2 -> {
          type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
              "type", reader)
          mask0 = mask0 and 0x4.inv()
        }

        3 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
              "title", reader)
          mask0 = mask0 and 0x8.inv()
        }

        4 -> {
          image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
              "image", reader)
          mask0 = mask0 and 0x10.inv()
        }

        5 -> {
          content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
              "content", reader)
          mask0 = mask0 and 0x20.inv()
        }

        6 -> {
          detail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reportContent",
              "detail", reader)
          mask0 = mask0 and 0x40.inv()
        }

        7 -> {
          cTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time",
              "c_time", reader)
          mask0 = mask0 and 0x80.inv()
        }

        8 -> {
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
              "status", reader)
          mask0 = mask0 and 0x100.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Nine bits cleared from -1 leave 0xFFFFFE00, which is -512; a missing status keeps bit 0x100
    // set, giving -256 and the else branch.
    if (mask0 == -512) {
      // All nine properties were present.
      return MsgCenter(
          id as Int,
          userId as Int,
          type as Int,
          title as String,
          image as String,
          content as String,
          detail as String,
          cTime as String,
          status as Int
      )
    } else {
      // Lists the nine property types, then an Int for the mask and the DefaultConstructorMarker
      // type, the shape Kotlin gives constructors with default arguments.
      val localConstructor: Constructor<MsgCenter> = this.constructorRef
          ?: MsgCenter::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker slot, and each parameter whose bit is set in mask0
      // takes its declared default.
      return localConstructor.newInstance(id, userId, type, title, image, content, detail,
          cTime, status, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: MsgCenter?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.msgId)
    writer.name("user_id")
    intAdapter.toJson(writer, value.userId)
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.name("detail")
    stringAdapter.toJson(writer, value.reportContent)
    writer.name("c_time")
    stringAdapter.toJson(writer, value.time)
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  /**
   * 31 is the exact length: 21 for "GeneratedJsonAdapter(", 9 for "MsgCenter" and 1 for ")".
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("MsgCenter").append(')') }
}
