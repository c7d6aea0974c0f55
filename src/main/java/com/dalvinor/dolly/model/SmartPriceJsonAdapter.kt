/*
 * Converts SmartPrice to and from a JSON object with one integer "cost" key through Moshi.
 * fromJson notes in a bit mask whether cost appeared. If it did, fromJson calls the primary
 * constructor. If it did not, fromJson calls the Kotlin defaults constructor by reflection, so the
 * declared default applies. toJson always writes cost back.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class SmartPriceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SmartPrice>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cost")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "cost")

  /**
   * The constructor is looked up on first use only. If two threads race, each stores an equivalent
   * constructor.
   */
  @Volatile
  private var cachedConstructor: Constructor<SmartPrice>? = null

  override fun fromJson(reader: JsonReader): SmartPrice {
    var cost: Int? = 0
    // A set bit means "use the default" for that parameter, and bit 0 is cost. So {} leaves the
    // mask at -1, while {"cost":3} leaves it at ~1.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cost = intAdapter.fromJson(reader) ?: throw unexpectedNull("cost", "cost", reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 1.inv()) {
      SmartPrice(cost!!)
    } else {
      val localConstructor: Constructor<SmartPrice> = this.cachedConstructor ?:
          SmartPrice::class.java.getDeclaredConstructor(Int::class.java,
          Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor =
          it }
      localConstructor.newInstance(cost, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: SmartPrice?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cost")
    intAdapter.toJson(writer, value.cost)
    writer.endObject()
  }

  /**
   * Capacity 32 fits "GeneratedJsonAdapter(SmartPrice)" exactly: 21 + 10 + 1 characters.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SmartPrice").append(')') }
}
