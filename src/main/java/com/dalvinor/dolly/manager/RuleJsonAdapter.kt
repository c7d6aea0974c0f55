/*
 * Reads and writes Rule objects as JSON for Moshi, using the same mask scheme as the Customer
 * adapter. Each of the two keys clears one bit, and if either key is left out, construction goes
 * through the cached defaults constructor. Unknown keys are skipped, JSON nulls throw, and the
 * output always holds both keys.
 */
package com.dalvinor.dolly.manager

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RuleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Rule>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "key")

  private val typeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

  private val keyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  @Volatile
  private var constructorRef: Constructor<Rule>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Rule)"

  override fun fromJson(reader: JsonReader): Rule {
    var type: Int? = 0
    var key: String? = null
    // Bit 0 tracks type and bit 1 tracks key. A bit still set when reading ends means that
    // property takes its default.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = typeAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("type", "type", reader)
          mask = mask and (1.inv())
        }
        1 -> {
          key = keyAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("key", "key", reader)
          mask = mask and (2.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both properties were read, so the primary constructor can be called directly.
    return if (mask == 0xfffffffc.toInt()) {
      Rule(
          type = type as Int,
          key = key as String
      )
    } else {
      // The signature is type, key, the mask int and the default-argument marker. It is looked up
      // once and then reused from constructorRef.
      val localConstructor: Constructor<Rule> = constructorRef ?:
          Rule::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
          Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
          type,
          key,
          mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: Rule?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("key")
    keyAdapter.toJson(writer, value.key)
    writer.endObject()
  }
}
