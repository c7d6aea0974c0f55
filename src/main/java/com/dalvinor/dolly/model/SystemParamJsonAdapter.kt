/*
 * Maps SystemParam to and from a JSON object with seven keys. fromJson walks the keys once and
 * matches each by its position in options. It reads each value through an adapter shared by fields
 * of that type and clears one mask bit per key seen. If every key appeared, it calls the primary
 * constructor. Otherwise it passes the mask to the Kotlin defaults constructor by reflection, so
 * absent fields take their declared defaults. toJson writes all seven keys in a fixed order.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class SystemParamJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SystemParam>() {
  /**
   * A name's index here selects the when branch that handles it, so adding a key needs a matching
   * branch and mask bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("auto_translate",
      "contact_us_url", "guid_detail", "result", "app_notice", "download_chat_cost", "moment_cost")

  /**
   * This one adapter serves all three Int fields, and stringAdapter likewise serves both String
   * fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "autoTranslate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "contactUsUrl")

  /**
   * This adapter is typed nullable, so a JSON null for guid_detail is stored as null instead of
   * failing.
   */
  private val updateInfoAdapter: JsonAdapter<UpdateInfo?> =
      moshi.adapter(UpdateInfo::class.java, emptySet(), "guidDetail")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "adult")

  @Volatile
  private var cachedConstructor: Constructor<SystemParam>? = null

  override fun fromJson(reader: JsonReader): SystemParam {
    var autoTranslate: Int = 0
    var contactUsUrl: String? = null
    var guidDetail: UpdateInfo? = null
    var adult: Boolean = false
    var appNotice: String? = null
    var downLoadChatCost: Int = 0
    var momentCost: Int = 0
    // Bits 0 to 6 follow the options order. A set bit tells the defaults constructor to ignore the
    // passed value and use the declared default.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          autoTranslate = intAdapter.fromJson(reader) ?: throw unexpectedNull("autoTranslate",
              "auto_translate", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          contactUsUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("contactUsUrl",
              "contact_us_url", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          guidDetail = updateInfoAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          adult = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("adult", "result", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          appNotice = stringAdapter.fromJson(reader) ?: throw unexpectedNull("app_notice",
              "app_notice", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          downLoadChatCost = intAdapter.fromJson(reader) ?: throw unexpectedNull("downLoadChatCost",
              "download_chat_cost", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          momentCost = intAdapter.fromJson(reader) ?: throw unexpectedNull("momentCost",
              "moment_cost", reader)
          mask0 = mask0 and 0x40.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0x7f covers all seven bits. For example, if only auto_translate and result are present, the
    // mask is ~9, so this test fails and the reflective path gives the other five fields their
    // defaults.
    return if (mask0 == 0x7f.inv()) {
      // The casts cannot fail here: bits 1 and 4 being clear means both strings were assigned
      // non-null values.
      SystemParam(
        autoTranslate = autoTranslate,
        contactUsUrl = contactUsUrl as String,
        guidDetail = guidDetail,
        adult = adult,
        app_notice = appNotice as String,
        downLoadChatCost = downLoadChatCost,
        momentCost = momentCost,
      )
    } else {
      // The signature is the seven parameters, then the Int mask, then the marker. Placeholder
      // values such as null strings are ignored wherever their mask bit is set.
      val localConstructor: Constructor<SystemParam> = this.cachedConstructor ?:
          SystemParam::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
          UpdateInfo::class.java, Boolean::class.java, String::class.java, Int::class.java,
          Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.cachedConstructor = it }
      localConstructor.newInstance(
        autoTranslate,
        contactUsUrl,
        guidDetail,
        adult,
        appNotice,
        downLoadChatCost,
        momentCost,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SystemParam?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All keys are written even when they equal their defaults, so the output always has seven
    // names.
    writer.beginObject()
    writer.name("auto_translate")
    intAdapter.toJson(writer, value.autoTranslate)
    writer.name("contact_us_url")
    stringAdapter.toJson(writer, value.contactUsUrl)
    writer.name("guid_detail")
    updateInfoAdapter.toJson(writer, value.guidDetail)
    writer.name("result")
    booleanAdapter.toJson(writer, value.adult)
    writer.name("app_notice")
    stringAdapter.toJson(writer, value.app_notice)
    writer.name("download_chat_cost")
    intAdapter.toJson(writer, value.downLoadChatCost)
    writer.name("moment_cost")
    intAdapter.toJson(writer, value.momentCost)
    writer.endObject()
  }

  /**
   * Capacity 33 matches "GeneratedJsonAdapter(SystemParam)": 21 + 11 + 1 characters.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("SystemParam").append(')') }
}
