/*
 * Converts RoleCard to and from JSON with Moshi, mapping the snake_case keys to properties.
 * fromJson accepts keys in any order and skips unknown ones. It records each key it sees in a bit
 * mask, then either calls the primary constructor when all five were present or reflectively calls
 * Kotlin's defaults constructor so that absent properties take RoleCard's defaults. toJson writes
 * the five properties in a fixed order using the same per-type adapters.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class RoleCardJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RoleCard>() {
  /**
   * The index of each name here is the branch number that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("card_url", "id", "intimacy_value",
      "is_unlock", "point")

  @JvmSuppressWildcards 
private val stringAdapter: JsonAdapter<String> = moshi.adapter(kotlin.String::class.java, emptySet(),
      "cardUrl")

  @JvmSuppressWildcards 
private val intAdapter: JsonAdapter<Int> = moshi.adapter(kotlin.Int::class.javaPrimitiveType,
      emptySet(), "id")

  @JvmSuppressWildcards 
private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(kotlin.Int::class.javaObjectType, emptySet(), "intimacyValue")

  @JvmSuppressWildcards 
private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(kotlin.Boolean::class.javaPrimitiveType,
      emptySet(), "isUnlock")

  /**
   * Marked volatile so a constructor looked up on one thread is seen by others; two threads may
   * still both do the lookup.
   */
  @Volatile
  private var cachedConstructor: Constructor<RoleCard>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("RoleCard").append(')') }

  override fun fromJson(reader: JsonReader): RoleCard {
    var cardUrl: String? = null
    var id: Int? = 0
    var intimacyValue: Int? = null
    var isUnlock: Boolean? = false
    var point: Int? = null
    // All bits start set, and each key read clears its own bit: card_url bit 0, id bit 1,
    // intimacy_value bit 2, is_unlock bit 3, point bit 4.
    var mask0 = 0xffffffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a non-null property throws a JsonDataException naming both
          // the property and the JSON key.
          cardUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("cardUrl", "card_url",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // The nullable adapter lets a JSON null through, and the bit is still cleared, so null
          // overrides the default.
          intimacyValue = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          isUnlock = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isUnlock",
              "is_unlock", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          point = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means the low five bits are all cleared. JSON with only card_url and id leaves
    // 0xfffffffc, so bits 2 to 4 stay set and the reflective path runs.
    return if (mask0 == 0xffffffe0.toInt()) {
      // Every property was present, call the primary constructor
      RoleCard(
          cardUrl = cardUrl!!,
          id = id!!,
          intimacyValue = intimacyValue,
          isUnlock = isUnlock!!,
          point = point
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RoleCard> = this.cachedConstructor ?:
          RoleCard::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaObjectType, Boolean::class.javaPrimitiveType, Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.cachedConstructor = it }
      // Parameters whose mask bit is still set are ignored by that constructor and replaced with
      // RoleCard's declared defaults.
      val result = localConstructor.newInstance(
        cardUrl, 
        id, 
        intimacyValue, 
        isUnlock, 
        point, 
        mask0,  
        null)
      result
    }
  }

  /**
   * Writing a null RoleCard throws unless the adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: RoleCard?) {
    if (value === null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("card_url")
    stringAdapter.toJson(writer, value.cardUrl)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("intimacy_value")
    nullableIntAdapter.toJson(writer, value.intimacyValue)
    writer.name("is_unlock")
    booleanAdapter.toJson(writer, value.isUnlock)
    writer.name("point")
    nullableIntAdapter.toJson(writer, value.point)
    writer.endObject()
  }
}
