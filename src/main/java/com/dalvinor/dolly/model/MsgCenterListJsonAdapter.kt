/*
 * Reads and writes MsgCenterList as a JSON object holding one "list" key, and passes the array to
 * a Moshi List<MsgCenter> adapter. When the key is missing, mask0 stays -1 and the cached
 * default-argument constructor makes the list empty. toJson always writes the key.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MsgCenterListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MsgCenterList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("list")

  private val listOfMsgCenterAdapter: JsonAdapter<List<MsgCenter>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MsgCenter::class.java),
      emptySet(), "list")

  @Volatile
  private var constructorRef: Constructor<MsgCenterList>? = null

  override fun fromJson(reader: JsonReader): MsgCenterList {
    var list: List<MsgCenter>? = null
    // A cleared bit marks a property read from JSON; set bits take the constructor's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws, whereas an absent key falls back to the empty default.
          list = listOfMsgCenterAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
              "list", reader)
          mask0 = mask0 and 0x1.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bit 0x1 from -1 gives -2, so -2 means the key was read and the plain constructor
    // can take the list directly.
    if (mask0 == -2) {
      return MsgCenterList(
          list = list as List<MsgCenter>
      )
    } else {
      val localConstructor: Constructor<MsgCenterList> = this.constructorRef
          ?: MsgCenterList::class.java.getDeclaredConstructor(List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      return localConstructor.newInstance(list, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: MsgCenterList?) {
    // A null MsgCenterList is refused; the adapter has to be wrapped with nullSafe() to write a
    // JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listOfMsgCenterAdapter.toJson(writer, value.list)
    writer.endObject()
  }

  /**
   * 35 is the exact length: 21 for "GeneratedJsonAdapter(", 13 for "MsgCenterList" and 1 for ")".
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("MsgCenterList").append(')') }
}
