/*
 * Converts ActivitiesWrapper to and from JSON through Moshi, mapping the keys act_list, countdown,
 * first_time and first_timestamp onto its properties. fromJson accepts keys in any order and hands
 * each value to a child adapter for its type. It also clears one bit in a mask for each property
 * it reads. If every property arrives, it calls the plain constructor; otherwise it reflects on
 * the Kotlin default-arguments constructor and passes the mask, so missing properties take their
 * declared defaults. toJson always writes all four keys, default values included.
 */
package com.dalvinor.dolly.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
class ActivitiesWrapperJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ActivitiesWrapper>() {
  /**
   * Looked up on the first partial read and cached; two threads arriving together may each look it
   * up, but both store the same constructor.
   */
  @Volatile
  var constructorRef: Constructor<ActivitiesWrapper>? = null

  /**
   * The positions here are the indexes selectName returns, so they must stay in step with the when
   * branches in fromJson.
   */
  val options: JsonReader.Options = JsonReader.Options.of("act_list", "countdown",
      "first_time", "first_timestamp")

  val actListAdapter: JsonAdapter<List<ActivitiesItem>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ActivitiesItem::class.java), emptySet(), "actList")

  /**
   * One adapter serves both Int properties, countdown and firstTimestamp.
   */
  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "countdown")

  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstTime")

  override fun fromJson(reader: JsonReader): ActivitiesWrapper {
    var actList: List<ActivitiesItem>? = null
    var countdown: Int = 0
    var firstTime: String? = null
    var firstTimestamp: Int = 0
    // Each property read clears its bit; properties left unset fall back to their defaults
    var mask = -1
    reader.beginObject()
    // Unknown keys are skipped, but an explicit JSON null for a known key throws instead of
    // falling back to the default.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          actList = actListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actList",
              "act_list", reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          countdown = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countdown",
              "countdown", reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          firstTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstTime",
              "first_time", reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          firstTimestamp = intAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("firstTimestamp", "first_timestamp", reader)
          mask = mask and 0x8.inv()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0 to 3 of -1 leaves -16, which means all four properties were read, so the
    // casts below cannot fail.
    if (mask == -16) {
      return ActivitiesWrapper(
          actList = actList as List<ActivitiesItem>,
          countdown = countdown,
          firstTime = firstTime as String,
          firstTimestamp = firstTimestamp
      )
    }
    val constructor: Constructor<ActivitiesWrapper> = constructorRef
        ?: ActivitiesWrapper::class.java.getDeclaredConstructor(List::class.java, Int::class.java,
            String::class.java, Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
    // Set bits in the mask mark the arguments to replace with defaults; for example, if only
    // act_list and countdown were read the mask is -4, so firstTime becomes "" and firstTimestamp
    // 0.
    return constructor.newInstance(actList, countdown, firstTime, firstTimestamp, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: ActivitiesWrapper?) {
    // A top-level null is rejected; callers with nullable values must use nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("act_list")
    actListAdapter.toJson(writer, value.actList)
    writer.name("countdown")
    intAdapter.toJson(writer, value.countdown)
    writer.name("first_time")
    stringAdapter.toJson(writer, value.firstTime)
    writer.name("first_timestamp")
    intAdapter.toJson(writer, value.firstTimestamp)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ActivitiesWrapper)"
}
