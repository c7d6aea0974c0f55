/*
 * Reads and writes AuthorUserInfo as a JSON object using String and Int adapters obtained from
 * Moshi. fromJson records in a bitmask which of the three keys appeared. It builds the object
 * directly when all three did, and otherwise goes through the cached reflective default-argument
 * constructor. toJson always emits all three keys.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class AuthorUserInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthorUserInfo>() {
  /**
   * The index order (head_img 0, name 1, bot_count 2) must match the when branches and the mask
   * bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("head_img",
      "name",
      "bot_count")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "headImg")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "botCount")

  @Volatile
  private var cachedConstructor: Constructor<AuthorUserInfo>? = null

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("AuthorUserInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): AuthorUserInfo {
    var headImg: String? = null
    var name: String? = null
    var botCount: Int = 0
    // Bits 0–2 are cleared as head_img, name and bot_count are read; a key seen twice keeps its
    // last value and clears a bit that is already clear.
    var mask: Int = -1
    reader.run {
      beginObject()
      while (hasNext()) {
        when (selectName(options)) {
          0 -> {
            headImg = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("headImg", "head_img",
                reader)
            mask = mask and 0x1.inv()
          }
          1 -> {
            name = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("name", "name", reader)
            mask = mask and 0x2.inv()
          }
          2 -> {
            botCount = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("botCount", "bot_count",
                reader)
            mask = mask and 0x4.inv()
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
    // 0xFFFFFFF8 means all three bits were cleared. Example: if only name is present, the mask is
    // -1 & ~0x2 = 0xFFFFFFFD, so headImg and botCount take their defaults through reflection.
    if (mask == 0xFFFFFFF8.toInt()) {
      // Every parameter was read, so the constructor can be invoked directly.
      @Suppress("UNCHECKED_CAST")
      return AuthorUserInfo(
          headImg!!,
          name!!,
          botCount
      )
    }
    // Reflection constructor invocation, see Util.DEFAULT_CONSTRUCTOR_MARKER
    var localConstructor = this.cachedConstructor
    if (localConstructor == null) {
      localConstructor = AuthorUserInfo::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
    }
    // headImg may still be null here; its set mask bit tells the constructor to use the
    // empty-string default in its place.
    return localConstructor.newInstance(headImg, name, botCount, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: AuthorUserInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.run {
      beginObject()
      name("head_img")
      stringAdapter.toJson(this, value.headImg)
      name("name")
      stringAdapter.toJson(this, value.name)
      name("bot_count")
      intAdapter.toJson(this, value.botCount)
      endObject()
    }
  }
}
