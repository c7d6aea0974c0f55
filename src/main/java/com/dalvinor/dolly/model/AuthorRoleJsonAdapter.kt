/*
 * Converts AuthorRole to and from a JSON object with Moshi, passing each property to an Int, Cover
 * or String adapter taken from the Moshi instance. fromJson reads keys in any order into locals
 * and records in a bitmask which of the eight properties appeared. It then calls the primary
 * constructor when all eight were present, or otherwise the Kotlin default-argument constructor
 * through reflection, so that missing properties take their declared defaults. toJson writes all
 * eight keys in a fixed order. The only shared state is the lazily cached reflective constructor.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class AuthorRoleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthorRole>() {
  /**
   * Key order here must match the indexes in the when branches of fromJson; selectName returns the
   * position of the matched key, or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "collect_num",
      "cover_image",
      "personality",
      "type",
      "gender",
      "name",
      "card_num"
  )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  private val coverAdapter: JsonAdapter<Cover> = moshi.adapter(Cover::class.java, emptySet(),
      "coverImage")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "personality")

  @Volatile
  private var cachedConstructor: Constructor<AuthorRole>? = null

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("AuthorRole").append(')')
  }

  override fun fromJson(reader: JsonReader): AuthorRole {
    var id: Int = 0
    var collectNum: Int = 0
    var coverImage: Cover? = null
    var personality: String? = null
    var type: Int = 0
    var gender: Int = 0
    var name: String? = null
    var cardNum: Int = 0
    // All 32 bits start set, and each property read clears its own bit (id is bit 0, card_num is
    // bit 7), so a bit still set later means "use the default".
    var mask: Int = -1
    reader.run {
      beginObject()
      while (hasNext()) {
        when (selectName(options)) {
          0 -> {
            // An explicit JSON null fails here instead of falling back to the default, with an
            // error that names both the property and its JSON key.
            id = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("id", "id",
                reader)
            mask = mask and 0x1.inv()
          }
          1 -> {
            collectNum = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("collectNum",
                "collect_num", reader)
            mask = mask and 0x2.inv()
          }
          2 -> {
            coverImage = coverAdapter.fromJson(this) ?: throw Util.unexpectedNull("coverImage",
                "cover_image", reader)
            mask = mask and 0x4.inv()
          }
          3 -> {
            personality = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("personality",
                "personality", reader)
            mask = mask and 0x8.inv()
          }
          4 -> {
            type = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("type", "type",
                reader)
            mask = mask and 0x10.inv()
          }
          5 -> {
            gender = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("gender", "gender",
                reader)
            mask = mask and 0x20.inv()
          }
          6 -> {
            name = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("name", "name",
                reader)
            mask = mask and 0x40.inv()
          }
          7 -> {
            cardNum = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("cardNum", "card_num",
                reader)
            mask = mask and 0x80.inv()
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
    // Only bits 0–7 can be cleared, so 0xFFFFFF00 means all eight keys were present. Example:
    // {"id":5,"name":"x"} leaves mask 0xFFFFFFBE and takes the reflective path.
    if (mask == 0xFFFFFF00.toInt()) {
      // Every parameter was read, so the constructor can be invoked directly.
      @Suppress("UNCHECKED_CAST")
      return AuthorRole(
          id,
          collectNum,
          coverImage!!,
          personality!!,
          type,
          gender,
          name!!,
          cardNum
      )
    }
    // Reflection constructor invocation, see Util.DEFAULT_CONSTRUCTOR_MARKER
    var localConstructor = this.cachedConstructor
    if (localConstructor == null) {
      // The signature is the eight properties, then the Int default mask and the marker type;
      // object locals that were never read are passed as null, but their set mask bits make the
      // constructor substitute the defaults.
      localConstructor = AuthorRole::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Cover::class.java, String::class.java,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
    }
    return localConstructor.newInstance(id, collectNum, coverImage, personality, type, gender, name,
        cardNum, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: AuthorRole?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every property is written, including those equal to their defaults, so the output always
    // carries all eight keys.
    writer.run {
      beginObject()
      name("id")
      intAdapter.toJson(this, value.id)
      name("collect_num")
      intAdapter.toJson(this, value.collectNum)
      name("cover_image")
      coverAdapter.toJson(this, value.coverImage)
      name("personality")
      stringAdapter.toJson(this, value.personality)
      name("type")
      intAdapter.toJson(this, value.type)
      name("gender")
      intAdapter.toJson(this, value.gender)
      name("name")
      stringAdapter.toJson(this, value.name)
      name("card_num")
      intAdapter.toJson(this, value.cardNum)
      endObject()
    }
  }
}
