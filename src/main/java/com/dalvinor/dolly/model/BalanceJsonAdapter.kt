/*
 * Converts Balance to and from a JSON object holding surplus, and skips any other keys. When
 * surplus is absent, the cached reflective default-argument constructor supplies zero; when it is
 * present, the plain constructor is called.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class BalanceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Balance>() {
  private val options: JsonReader.Options = JsonReader.Options.of("surplus")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "surplus")

  @Volatile
  private var cachedConstructor: Constructor<Balance>? = null

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("Balance").append(')')
  }

  override fun fromJson(reader: JsonReader): Balance {
    var surplus: Int = 0
    var mask: Int = -1
    reader.run {
      beginObject()
      while (hasNext()) {
        when (selectName(options)) {
          0 -> {
            // surplus is a non-null Int, so a JSON null fails here rather than becoming zero.
            surplus = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("surplus", "surplus",
                reader)
            // Assigning the mask rather than clearing bit 0 gives the same 0xFFFFFFFE, because
            // surplus is the only tracked property.
            mask = 0xfffffffe.toInt()
          }
          -1 -> {
            // Unknown name, skip it.
            skipName()
            skipValue()
          }
        }
      }
    }
    reader.endObject()
    // Example: {"surplus":12} leaves mask 0xFFFFFFFE and builds Balance(12) directly, while {}
    // keeps mask -1 and goes to reflection.
    if (mask == 0xFFFFFFFE.toInt()) {
      // Every parameter was read, so the constructor can be invoked directly.
      @Suppress("UNCHECKED_CAST")
      return Balance(
          surplus
      )
    }
    // Reflection constructor invocation, see Util.DEFAULT_CONSTRUCTOR_MARKER
    var localConstructor = this.cachedConstructor
    if (localConstructor == null) {
      // Looked up once and then cached; the Int parameter after surplus carries the default mask.
      localConstructor = Balance::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.cachedConstructor = it
          }
    }
    return localConstructor.newInstance(surplus, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: Balance?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.run {
      beginObject()
      name("surplus")
      // surplus is always written, even when it is zero.
      intAdapter.toJson(this, value.surplus)
      endObject()
    }
  }
}
