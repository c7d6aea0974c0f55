/*
 * Converts AiTask to and from a JSON object keyed id, status, img, type, num, style and detail. It
 * uses the same mask scheme as the AiTaskDetail adapter: each key read clears one bit, explicit
 * JSON nulls are rejected, and the primary constructor is used only when all seven keys appeared.
 * Otherwise the cached default-arguments constructor is used. The detail value is read and written
 * through the adapter Moshi returns for AiTaskDetail, so each task nests a detail object. Here
 * style holds an Int, unlike the map stored under the same key inside detail.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@SuppressWarnings("unchecked", "UncheckedCast", "DEPRECATION", "removal")
internal class AiTaskJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AiTask>() {
  /**
   * The index order here fixes the when branches 0 through 6 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "img", "type",
      "num", "style", "detail")

  /**
   * Shared by the five Int properties: id, status, type, num and style.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "taskId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "taskImage")

  /**
   * Resolved once when this adapter is built, so every task's detail reuses the same adapter
   * instead of a fresh lookup per parse.
   */
  private val aiTaskDetailAdapter: JsonAdapter<AiTaskDetail> =
      moshi.adapter<AiTaskDetail>(AiTaskDetail::class.java, emptySet(), "aiTaskDetail")

  /**
   * Looked up the first time a task lacks any key, then reused by later parses.
   */
  @Volatile
  private var cachedConstructor: Constructor<AiTask>? = null

  /**
   * Capacity 28 is the length of the label.
   */
  override fun toString(): String = StringBuilder(28).append("GeneratedJsonAdapter(AiTask)").toString()

  override fun fromJson(reader: JsonReader): AiTask {
    // Primitives start at 0 so the defaults constructor never gets null
    var taskId: Int? = 0
    var taskStatus: Int? = 0
    var taskImage: String? = null
    var taskType: Int? = 0
    var taskCount: Int? = 0
    var taskStyle: Int? = 0
    var aiTaskDetail: AiTaskDetail? = null
    // Bits 0 through 6 match option indices 0 through 6; a bit still set after the loop marks a
    // key that was never read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // taskId was null! Wrap in .nullSafe() to read nullable values.
          taskId = this.intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("taskId", "id", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // taskStatus was null! Wrap in .nullSafe() to read nullable values.
          taskStatus = this.intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("taskStatus", "status", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // taskImage was null! Wrap in .nullSafe() to read nullable values.
          taskImage = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("taskImage", "img", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          // taskType was null! Wrap in .nullSafe() to read nullable values.
          taskType = this.intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("taskType", "type", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          // taskCount was null! Wrap in .nullSafe() to read nullable values.
          taskCount = this.intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("taskCount", "num", reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          // taskStyle was null! Wrap in .nullSafe() to read nullable values.
          taskStyle = this.intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("taskStyle", "style", reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          // aiTaskDetail was null! Wrap in .nullSafe() to read nullable values.
          aiTaskDetail = this.aiTaskDetailAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("aiTaskDetail", "detail", reader)
          mask0 = mask0 and 64.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the name before the value keeps the reader aligned on the next key, so
          // unknown fields are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -128 is -1 with the low seven bits cleared. Example: JSON with only id and status gives -1 &
    // ~1 & ~2 = -4, so the reflective path runs.
    return if (mask0 == -128) {
      AiTask(
        taskId = taskId!!,
        taskStatus = taskStatus!!,
        taskImage = taskImage!!,
        taskType = taskType!!,
        taskCount = taskCount!!,
        taskStyle = taskStyle!!,
        aiTaskDetail = aiTaskDetail!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.cachedConstructor ?:
          AiTask::class.java.getDeclaredConstructor(Int::class.java, Int::class.java, String::class.java,
          Int::class.java, Int::class.java, Int::class.java, AiTaskDetail::class.java,
          Int::class.java, DefaultConstructorMarker::class.java).also {
        this.cachedConstructor = it
      }
      // With mask -4, the bits for img, type, num, style and detail are set, so the constructor
      // substitutes declared defaults for those parameters in place of the 0s and nulls passed.
      // The parameter types above must list the primary constructor's parameters in order,
      // followed by the Int mask and the marker.
      localConstructor.newInstance(
            /* p0 = */ taskId,
            /* p1 = */ taskStatus,
            /* p2 = */ taskImage,
            /* p3 = */ taskType,
            /* p4 = */ taskCount,
            /* p5 = */ taskStyle,
            /* p6 = */ aiTaskDetail,
            /* p7 = */ mask0,
            /* p8 = */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: AiTask?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written on each call, including keys holding default values, so the output
    // always has all seven.
    writer.beginObject()
    writer.name("id")
    this.intAdapter.toJson(writer, value_.taskId)
    writer.name("status")
    this.intAdapter.toJson(writer, value_.taskStatus)
    writer.name("img")
    this.stringAdapter.toJson(writer, value_.taskImage)
    writer.name("type")
    this.intAdapter.toJson(writer, value_.taskType)
    writer.name("num")
    this.intAdapter.toJson(writer, value_.taskCount)
    writer.name("style")
    this.intAdapter.toJson(writer, value_.taskStyle)
    writer.name("detail")
    // Writes detail as a nested object through the AiTaskDetail adapter, mirroring how fromJson
    // reads it.
    this.aiTaskDetailAdapter.toJson(writer, value_.aiTaskDetail)
    writer.endObject()
  }
}
