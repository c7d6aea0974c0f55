/*
 * Reads and writes DailyBonus as a JSON object keyed days, reward and is_sign. fromJson collects
 * the values in any order and records in a bit mask which keys appeared. It then uses the plain
 * constructor when every key was present, or otherwise a reflective one that applies the class
 * defaults. toJson always writes all three keys.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

public class DailyBonusJsonAdapter(moshi: Moshi) : JsonAdapter<DailyBonus>() {
  /**
   * The position of each name here is the index that selectName returns, so it must match the
   * branch numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("days", "reward",
      "is_sign")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "dayNum")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "signed")

  @Volatile
  private var cachedConstructor: Constructor<DailyBonus>? = null

  override fun fromJson(reader: JsonReader): DailyBonus {
    var dayNum: Int? = 0
    var gemCount: Int? = 0
    var signed: Boolean? = false
    // Every bit starts set and each key read clears its own bit: days clears bit 0 via -1-1 = -2,
    // reward clears bit 1 via -3, and is_sign clears bit 2 via -5. A bit still set therefore marks
    // a missing value.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          dayNum = intAdapter.fromJson(reader) ?: throw unexpectedNull("dayNum", "days", reader)
          mask = mask and (0xffffffff.toInt()-1)
        }
        1 -> {
          gemCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("gemCount", "reward", reader)
          mask = mask and (0xffffffff.toInt()-2)
        }
        2 -> {
          signed = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("signed", "is_sign",
              reader)
          mask = mask and (0xffffffff.toInt()-4)
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means the low three bits are all clear; with only days and is_sign present the
    // mask is 0xfffffffa, so the else branch runs.
    return if (mask == 0xfffffff8.toInt()) {
      DailyBonus(
        dayNum!!,
        gemCount!!,
        signed!!
      )
    } else {
      // The constructor found here is kept in the volatile field so later calls skip the
      // reflective lookup.
      val localConstructor: Constructor<DailyBonus> = this.cachedConstructor ?:
          DailyBonus::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.cachedConstructor = it}
      val result = localConstructor.newInstance(
          dayNum,
          gemCount,
          signed,
          mask,
          null)
      result
    }
  }

  override fun toJson(writer: JsonWriter, value: DailyBonus?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("days")
    intAdapter.toJson(writer, value.dayNum)
    writer.name("reward")
    intAdapter.toJson(writer, value.gemCount)
    writer.name("is_sign")
    booleanAdapter.toJson(writer, value.signed)
    writer.endObject()
  }

  /**
   * 32 is exactly the length of GeneratedJsonAdapter(DailyBonus).
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("DailyBonus").append(')') }
}
