/*
 * Converts ActivityConfig to and from JSON through Moshi, mapping first_time, first_timestamp and
 * act_list onto its three properties. fromJson reads keys in any order, delegates each value to a
 * child adapter and records each property read by clearing a bit in a mask. A full object goes
 * through the plain constructor. A partial one goes through a cached reflective default-arguments
 * constructor, which fills the gaps from the declared defaults. toJson always writes all three
 * keys.
 */
package com.dalvinor.dolly.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
class ActivityConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityConfig>() {
  /**
   * Filled lazily on the first object that lacks a key, then reused.
   */
  @Volatile
  var constructorRef: Constructor<ActivityConfig>? = null

  /**
   * selectName returns positions in this list, and the when branches in fromJson depend on that
   * order.
   */
  val options: JsonReader.Options = JsonReader.Options.of("first_time", "first_timestamp",
      "act_list")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstTime")

  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "firstTimestamp")

  val actListAdapter: JsonAdapter<List<ActListBean>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ActListBean::class.java), emptySet(), "actList")

  override fun fromJson(reader: JsonReader): ActivityConfig {
    var firstTime: String? = null
    var firstTimestamp: Int = 0
    var actList: List<ActListBean>? = null
    // Each property read clears its bit; properties left unset fall back to their defaults
    var mask = -1
    reader.beginObject()
    // Unknown keys are skipped; a JSON null for a known key throws instead of using the default.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          firstTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstTime",
              "first_time", reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          firstTimestamp = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstTimestamp",
              "first_timestamp", reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          actList = actListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actList",
              "act_list", reader)
          mask = mask and 0x4.inv()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0 to 2 of -1 gives -8, so every property was read and the non-null casts hold.
    if (mask == -8) {
      return ActivityConfig(
          firstTime = firstTime as String,
          firstTimestamp = firstTimestamp,
          actList = actList as List<ActListBean>
      )
    }
    val constructor: Constructor<ActivityConfig> = constructorRef
        ?: ActivityConfig::class.java.getDeclaredConstructor(String::class.java, Int::class.java,
            List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
    // For example, if only first_time was read the mask is -2; bits 1 and 2 stay set, so
    // firstTimestamp becomes 0 and actList an empty list.
    return constructor.newInstance(firstTime, firstTimestamp, actList, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: ActivityConfig?) {
    // Only non-null values can be written unless the adapter is wrapped with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("first_time")
    stringAdapter.toJson(writer, value.firstTime)
    writer.name("first_timestamp")
    intAdapter.toJson(writer, value.firstTimestamp)
    writer.name("act_list")
    actListAdapter.toJson(writer, value.actList)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ActivityConfig)"
}
