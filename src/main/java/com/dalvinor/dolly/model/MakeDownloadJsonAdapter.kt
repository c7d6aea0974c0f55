/*
 * Converts MakeDownload to and from a JSON object with a single task_id integer. fromJson walks
 * the object's names, reads task_id through the Int adapter and records in a bitmask whether the
 * key was seen. That mask then chooses either the plain constructor or the constructor that fills
 * in defaults. toJson always writes task_id.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MakeDownloadJsonAdapter(moshi: Moshi) : JsonAdapter<MakeDownload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("task_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "taskId")

  @Volatile
  private var constructorRef: Constructor<MakeDownload>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MakeDownload)"

  override fun fromJson(reader: JsonReader): MakeDownload {
    var taskId: Int? = 0
    reader.beginObject()
    // Every bit starts set, meaning the field still needs its default. Reading a field clears its
    // bit, and a repeated key just overwrites the earlier value.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          taskId = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("taskId", "task_id", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means bit 0 was cleared, so task_id was present and no default is needed. For {}
    // the mask stays -1, and the else branch builds MakeDownload with taskId 0.
    return if (mask0 == 0xfffffffe.toInt()) {
      MakeDownload(
        taskId = taskId!!
      )
    } else {
      // The constructor looked up here takes the Int value, the mask and a marker argument. It is
      // cached after the first lookup, and concurrent first calls may each look it up before one
      // write remains.
      val localConstructor = constructorRef ?:
          MakeDownload::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
          taskId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MakeDownload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("task_id")
    intAdapter.toJson(writer, value_.taskId)
    writer.endObject()
  }
}
