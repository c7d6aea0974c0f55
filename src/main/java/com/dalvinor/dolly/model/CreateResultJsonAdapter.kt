/*
 * Reads and writes CreateResult as a JSON object with the single key "role_group_id", mapped to
 * groupId. A missing key leaves groupId to the class default through the reflective constructor,
 * while an explicit null is rejected.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

public class CreateResultJsonAdapter(moshi: Moshi) : JsonAdapter<CreateResult>() {
  private val optionNames: JsonReader.Options = JsonReader.Options.of("role_group_id")

  private val groupIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "groupId")

  /**
   * Cached default-value constructor; threads racing on the first lookup just resolve it twice.
   */
  @Volatile
  private var constructorRef: Constructor<CreateResult>? = null

  override fun fromJson(reader: JsonReader): CreateResult {
    var groupId: Int? = 0
    // Bit 0 is cleared once "role_group_id" has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(optionNames)) {
        0 -> {
          // A JSON null throws here rather than falling back to 0.
          groupId = groupIdAdapter.fromJson(reader) ?: throw unexpectedNull("groupId",
              "role_group_id", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == (1 shl 0).inv()) {
      // The cast cannot fail, because bit 0 is cleared only after a non-null value was stored.
      return CreateResult(
          groupId = groupId as Int
      )
    } else {
      val localConstructor: Constructor<CreateResult> = this.constructorRef
          ?: CreateResult::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // mask0 is still -1 here, so bit 0 makes the constructor use groupId's default of 0 and
      // ignore the value passed.
      return localConstructor.newInstance(groupId, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: CreateResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("role_group_id")
    groupIdAdapter.toJson(writer, value_.groupId)
    writer.endObject()
  }

  /**
   * The capacity 34 is 21 + 12 + 1, the lengths of the three appended pieces.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CreateResult").append(')') }
}
