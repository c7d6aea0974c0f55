/*
 * Reads and writes DownloadFind as a JSON object with six keys. fromJson walks the object once,
 * storing each known key's value and clearing that key's bit in a mask, and skips unknown keys.
 * After the object closes, it calls the constructor directly when all six keys were present.
 * Otherwise it uses a cached reflective constructor that lets the class defaults fill whatever is
 * missing. toJson writes all six keys in a fixed order.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

public class DownloadFindJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadFind>() {
  /**
   * Indices 0 to 5 here are what selectName returns and must line up with the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result_url",
      "role_id", "status", "task_id", "type", "user_id")

  /**
   * This single adapter serves resultUrl, roleId and type; the Int adapter below serves status,
   * taskId and userId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "resultUrl")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "status")

  @Volatile
  private var cachedConstructor: Constructor<DownloadFind>? = null

  override fun fromJson(reader: JsonReader): DownloadFind {
    // These starting values are only placeholders; the class default replaces any value whose mask
    // bit is still set.
    var resultUrl: String? = null
    var roleId: String? = null
    var status: Int? = 0
    var taskId: Int? = 0
    var type: String? = null
    var userId: Int? = 0
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and a JSON null for any known key throws
      // through unexpectedNull instead of falling back to the default.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          resultUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("resultUrl",
              "result_url", reader)
          mask = mask and (0xffffffff.toInt()-1)
        }
        1 -> {
          roleId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("roleId", "role_id",
              reader)
          mask = mask and (0xffffffff.toInt()-2)
        }
        2 -> {
          status = intAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status", reader)
          mask = mask and (0xffffffff.toInt()-4)
        }
        3 -> {
          taskId = intAdapter.fromJson(reader) ?: throw unexpectedNull("taskId", "task_id", reader)
          mask = mask and (0xffffffff.toInt()-8)
        }
        4 -> {
          type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
          mask = mask and (0xffffffff.toInt()-16)
        }
        5 -> {
          userId = intAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "user_id", reader)
          mask = mask and (0xffffffff.toInt()-32)
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 has the low six bits clear, one per key; missing only task_id gives 0xffffffc8,
    // so bit 3 tells the reflective constructor to use taskId's default of 0.
    return if (mask == 0xffffffc0.toInt()) {
      DownloadFind(
        resultUrl!!,
        roleId!!,
        status!!,
        taskId!!,
        type!!,
        userId!!
      )
    } else {
      // The parameter list is the six field types followed by the Int mask and the marker,
      // matching the arguments passed to newInstance below.
      val localConstructor: Constructor<DownloadFind> = this.cachedConstructor ?:
          DownloadFind::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.cachedConstructor = it}
      val result = localConstructor.newInstance(
          resultUrl,
          roleId,
          status,
          taskId,
          type,
          userId,
          mask,
          null)
      result
    }
  }

  override fun toJson(writer: JsonWriter, value: DownloadFind?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result_url")
    stringAdapter.toJson(writer, value.resultUrl)
    writer.name("role_id")
    stringAdapter.toJson(writer, value.roleId)
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("task_id")
    intAdapter.toJson(writer, value.taskId)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("user_id")
    intAdapter.toJson(writer, value.userId)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("DownloadFind").append(')') }
}
