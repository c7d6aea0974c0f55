/*
 * Reads and writes QuickGenerate as a JSON object with snake_case keys. fromJson decodes each
 * matched key with a shared String or Int adapter and clears one mask bit for each key it sees. If
 * all seven keys appeared, it calls the constructor directly; otherwise a reflective defaults
 * constructor receives the mask. toJson writes all seven keys in a fixed order.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
/**
 * JSON adapter for [QuickGenerate]. Fields missing from the payload fall back to
 * the constructor's default values.
 */
public class QuickGenerateJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<QuickGenerate>() {
  @Volatile
  private var cachedConstructor: Constructor<QuickGenerate>? = null

  /**
   * The position of each key is the index selectName returns, so this order must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "name",
      "gender",
      "personality",
      "scenario",
      "first_msg",
      "example_chat",
      "description",
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "gender")

  override fun fromJson(reader: JsonReader): QuickGenerate {
    var name: String? = null
    // Starts at 0, not null, because the defaults constructor takes a primitive int here and still
    // needs a value when the key is absent.
    var gender: Int? = 0
    var personality: String? = null
    var scenario: String? = null
    var firstMsg: String? = null
    var exampleChat: String? = null
    var description: String? = null
    // All bits start set, and each key read clears its own bit (name is bit 0, description bit 6);
    // a bit still set tells the defaults constructor to use that property's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // A JSON null is rejected with an exception rather than counted as a missing key.
          name = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("name", "name", reader)

          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          gender = this.intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("gender", "gender", reader)

          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          personality = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("personality", "personality", reader)

          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          scenario = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("scenario", "scenario", reader)

          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          firstMsg = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("firstMsg", "first_msg", reader)

          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          exampleChat = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("exampleChat", "example_chat", reader)

          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          description = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("description", "description", reader)

          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // On -1 the name is still unread, so both the key and its value are skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when bits 0 to 6 are all cleared; a payload with just name and gender leaves
    // 0xfffffffc and takes the else branch. A repeated key clears the same bit again, and its last
    // value wins.
    if (mask0 == 0xffffff80.toInt()) {

      return QuickGenerate(
          name = name as String,
          gender = gender as Int,
          personality = personality as String,
          scenario = scenario as String,
          firstMsg = firstMsg as String,
          exampleChat = exampleChat as String,
          description = description as String
      )
    } else {
      // The parameters are the seven property types, then the int mask, then the marker type,
      // which is the form Kotlin gives a constructor with default arguments.
      val localConstructor: Constructor<QuickGenerate> = this.cachedConstructor
          ?: QuickGenerate::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType!!, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this@QuickGenerateJsonAdapter.cachedConstructor = it
      }

      // Absent slots still hold null or 0 here, and the mask makes the constructor replace them;
      // the final marker argument is passed as null.
      return localConstructor.newInstance(
          name,
          gender,
          personality,
          scenario,
          firstMsg,
          exampleChat,
          description,
          mask0,
          null
      )

    }
  }

  /**
   * Writes every property even when it equals its default; a null value throws, so nullable
   * positions need nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: QuickGenerate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("name")
    this.stringAdapter.toJson(writer, value_.name)

    writer.name("gender")
    this.intAdapter.toJson(writer, value_.gender)

    writer.name("personality")
    this.stringAdapter.toJson(writer, value_.personality)

    writer.name("scenario")
    this.stringAdapter.toJson(writer, value_.scenario)

    writer.name("first_msg")
    this.stringAdapter.toJson(writer, value_.firstMsg)

    writer.name("example_chat")
    this.stringAdapter.toJson(writer, value_.exampleChat)

    writer.name("description")
    this.stringAdapter.toJson(writer, value_.description)

    writer.endObject()
  }

  /**
   * 35 is the exact result length: 21 characters of prefix, 13 of the class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("QuickGenerate").append(')')
  }
}
