/*
 * Reads and writes Tab as a JSON object with id and role_name. fromJson clears one mask bit per
 * key found and skips unknown keys. With both keys present it builds Tab directly. Otherwise it
 * calls the defaults constructor, found once by reflection and cached, so missing fields keep
 * their defaults.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class TabJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Tab>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "role_name")

  /**
   * This adapter uses the boxed Int type, so a JSON null for id is accepted and kept, unlike
   * role_name, which throws on null.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "roleName")

  @Volatile
  private var cachedConstructor: Constructor<Tab>? = null

  override fun fromJson(reader: JsonReader): Tab {
    var id: Int? = null
    var roleName: String? = null
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = integerAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          roleName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("roleName", "role_name",
              reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 3.inv() means bits 0 and 1 are both cleared. For example, {"id":5} leaves ~1, so the
    // reflective path gives roleName its default.
    return if (mask0 == 3.inv()) {
      Tab(id, roleName as String)
    } else {
      // The first parameter is the boxed Integer, matching the nullable id.
      val localConstructor: Constructor<Tab> = this.cachedConstructor ?:
          Tab::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
          Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      localConstructor.newInstance(id, roleName, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: Tab?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    integerAdapter.toJson(writer, value.id)
    writer.name("role_name")
    stringAdapter.toJson(writer, value.roleName)
    writer.endObject()
  }

  /**
   * Capacity 25 fits "GeneratedJsonAdapter(Tab)": 21 + 3 + 1 characters.
   */
  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Tab").append(')') }
}
