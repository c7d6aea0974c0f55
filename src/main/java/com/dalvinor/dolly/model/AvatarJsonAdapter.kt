/*
 * Maps Avatar to and from a JSON object whose only recognized key is url, and skips any other
 * keys. A missing url goes through the cached reflective default-argument constructor, while a
 * present url goes through the plain constructor.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class AvatarJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Avatar>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  @Volatile
  private var cachedConstructor: Constructor<Avatar>? = null

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("Avatar").append(')')
  }

  override fun fromJson(reader: JsonReader): Avatar {
    var url: String? = null
    var mask: Int = -1
    reader.run {
      beginObject()
      while (hasNext()) {
        when (selectName(options)) {
          0 -> {
            // A null url in the JSON fails here instead of falling back to the default.
            url = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("url", "url", reader)
            // With only one property, the mask can be assigned outright instead of clearing bit 0;
            // the result, 0xFFFFFFFE, is the same.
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
    if (mask == 0xFFFFFFFE.toInt()) {
      // Every parameter was read, so the constructor can be invoked directly.
      @Suppress("UNCHECKED_CAST")
      return Avatar(
          url!!
      )
    }
    // Reflection constructor invocation, see Util.DEFAULT_CONSTRUCTOR_MARKER
    var localConstructor = this.cachedConstructor
    if (localConstructor == null) {
      // The parameters are url, the default mask and the marker; with mask -1, the null url passed
      // below is replaced by the default.
      localConstructor = Avatar::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.cachedConstructor = it
          }
    }
    return localConstructor.newInstance(url, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: Avatar?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // url is written even when it is empty.
    writer.run {
      beginObject()
      name("url")
      stringAdapter.toJson(this, value.url)
      endObject()
    }
  }
}
