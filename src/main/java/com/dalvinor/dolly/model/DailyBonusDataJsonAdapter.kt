/*
 * Converts DailyBonusData to and from JSON, mapping "sign_days", "is_sign", "task_list" and
 * "vip_task_list" onto its four properties. fromJson records in a bit mask which keys appeared.
 * When all four did, it calls the primary constructor; otherwise it passes the mask to the
 * reflective default-value constructor, so absent fields take the class defaults. Explicit JSON
 * nulls are rejected for every field, and toJson always writes all four keys.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

public class DailyBonusDataJsonAdapter(moshi: Moshi) : JsonAdapter<DailyBonusData>() {
  /**
   * Index order must match the when branches, from 0 for "sign_days" to 3 for "vip_task_list", and
   * each index is also the mask bit that its branch clears.
   */
  private val optionNames: JsonReader.Options = JsonReader.Options.of("sign_days", "is_sign",
      "task_list", "vip_task_list")

  private val signedDayAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "signedDay")

  private val currentSignedAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "currentSigned")

  /**
   * One adapter serves both "task_list" and "vip_task_list", since both hold List<DailyBonus>.
   */
  private val bonusListAdapter: JsonAdapter<List<DailyBonus>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DailyBonus::class.java),
      emptySet(), "bonusList")

  @Volatile
  private var constructorRef: Constructor<DailyBonusData>? = null

  override fun fromJson(reader: JsonReader): DailyBonusData {
    // These initial values only seed the locals. When a key is absent its mask bit stays set, so
    // the constructor's default replaces whatever is passed.
    var signedDay: Int? = 0
    var currentSigned: Boolean? = false
    var bonusList: List<DailyBonus>? = null
    var vipBonusList: List<DailyBonus>? = null
    // One bit per field, cleared when the field has been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(optionNames)) {
        0 -> {
          signedDay = signedDayAdapter.fromJson(reader) ?: throw unexpectedNull("signedDay",
              "sign_days", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          currentSigned = currentSignedAdapter.fromJson(reader) ?: throw unexpectedNull("currentSigned",
              "is_sign", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          bonusList = bonusListAdapter.fromJson(reader) ?: throw unexpectedNull("bonusList",
              "task_list", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          vipBonusList = bonusListAdapter.fromJson(reader) ?: throw unexpectedNull("vipBonusList",
              "vip_task_list", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four fields present: use the primary constructor.
    if (mask0 == 0xfffffff0.toInt()) {
      return DailyBonusData(
          signedDay = signedDay as Int,
          currentSigned = currentSigned as Boolean,
          bonusList = bonusList as List<DailyBonus>,
          vipBonusList = vipBonusList as List<DailyBonus>
      )
    } else {
      // Example: reading only "sign_days" and "task_list" clears bits 0 and 2, leaving mask0 at
      // 0xfffffffa (-6) rather than -16. Bits 1 and 3 stay set, so currentSigned becomes false and
      // vipBonusList becomes empty from the class defaults.
      val localConstructor: Constructor<DailyBonusData> = this.constructorRef
          ?: DailyBonusData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, List::class.java, List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The two trailing arguments are the mask and the null marker. A null list arrives here only
      // when its bit is set, so the constructor replaces it with the empty default.
      return localConstructor.newInstance(signedDay, currentSigned, bonusList, vipBonusList, mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: DailyBonusData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sign_days")
    signedDayAdapter.toJson(writer, value_.signedDay)
    writer.name("is_sign")
    currentSignedAdapter.toJson(writer, value_.currentSigned)
    writer.name("task_list")
    bonusListAdapter.toJson(writer, value_.bonusList)
    writer.name("vip_task_list")
    bonusListAdapter.toJson(writer, value_.vipBonusList)
    writer.endObject()
  }

  /**
   * The capacity 36 is 21 + 14 + 1, the lengths of the three appended pieces.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("DailyBonusData").append(')') }
}
