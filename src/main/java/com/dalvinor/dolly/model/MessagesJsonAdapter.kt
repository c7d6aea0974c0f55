/*
 * Converts Messages to and from a JSON object with twelve keys. fromJson matches each name against
 * options by index and decodes its value with the Int, String or Boolean adapter. It throws on a
 * JSON null and clears that field's bit in a mask. After the object ends, a mask with all twelve
 * bits cleared calls the ordinary constructor; otherwise a cached reflective constructor receives
 * the mask, so Messages fills in its own defaults for missing keys. toJson writes every key in a
 * fixed order.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MessagesJsonAdapter(moshi: Moshi) : JsonAdapter<Messages>() {
  /**
   * The position of each name here is the index that selectName returns, and the when branches and
   * mask bits below rely on it. Reordering this list without them would mix up fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("card_id", "id",
      "question", "reply", "type", "unlock", "surplus", "point", "intimacy_value", "role_id",
      "role_group_id", "scenario_id")

  /**
   * One Int adapter serves all nine Int properties, not just cardId.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "cardId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "question")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "unlock")

  @Volatile
  private var constructorRef: Constructor<Messages>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Messages)"

  override fun fromJson(reader: JsonReader): Messages {
    // These starting values are placeholders. Any field whose bit stays set is replaced by the
    // Messages default, so the null strings and the 0 for surplus never reach the object.
    var cardId: Int? = 0
    var id: Int? = 0
    var question: String? = null
    var reply: String? = null
    var type: Int? = 0
    var unlock: Boolean? = false
    var surplus: Int? = 0
    var point: Int? = 0
    var intimacy: Int? = 0
    var roleId: Int? = 0
    var roleGroupId: Int? = 0
    var scenarioId: Int? = 0
    reader.beginObject()
    // Bit n stands for the name at options index n. Starting from -1 sets every bit, meaning every
    // field still needs its default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a nested array or object whole, so the next hasNext sees the
          // following name.
          reader.skipValue()
        }
        0 -> {
          cardId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardId", "card_id",
              reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          // A JSON null for question throws instead of falling back to the empty-string default;
          // only a missing key gets the default.
          question = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question", "question",
              reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          reply = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reply", "reply", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          unlock = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unlock", "unlock",
              reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          // A surplus present in the JSON, even 0, overrides the customer-derived default.
          surplus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("surplus", "surplus",
              reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          point = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("point", "point", reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          intimacy = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intimacy",
              "intimacy_value", reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          roleId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roleId", "role_id", reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          roleGroupId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roleGroupId",
              "role_group_id", reader)
          mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
          scenarioId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scenarioId", "scenario_id",
              reader)
          // 0x800 is bit 11, the last of the twelve. A duplicated key overwrites the earlier value
          // and clears a bit that is already clear.
          mask0 = mask0 and 0x00000800.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffff000 is the mask with the low twelve bits cleared, meaning every key was seen. For a
    // body with only id and reply, the mask is -1 with bits 1 and 3 cleared, 0xfffffff5. The else
    // branch then runs, and the other ten fields take their defaults, including the
    // customer-derived surplus.
    return if (mask0 == 0xfffff000.toInt()) {
      Messages(
        cardId = cardId!!,
        id = id!!,
        question = question!!,
        reply = reply!!,
        type = type!!,
        unlock = unlock!!,
        surplus = surplus!!,
        point = point!!,
        intimacy = intimacy!!,
        roleId = roleId!!,
        roleGroupId = roleGroupId!!,
        scenarioId = scenarioId!!
      )
    } else {
      // The parameter list is the twelve property types in declaration order, then the Int mask,
      // then the marker type. It must change whenever the Messages constructor does, or the lookup
      // fails.
      val localConstructor = constructorRef ?:
          Messages::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Values are passed in the same order, boxed for the reflective call, and the trailing null
      // fills the marker parameter.
      localConstructor.newInstance(
          cardId,
          id,
          question,
          reply,
          type,
          unlock,
          surplus,
          point,
          intimacy,
          roleId,
          roleGroupId,
          scenarioId,
          mask0,
          null
      )
    }
  }

  /**
   * Every property is written whether or not it holds a default, so the output always carries all
   * twelve keys; surplus is written as stored, not recomputed.
   */
  override fun toJson(writer: JsonWriter, value_: Messages?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("card_id")
    intAdapter.toJson(writer, value_.cardId)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("question")
    stringAdapter.toJson(writer, value_.question)
    writer.name("reply")
    stringAdapter.toJson(writer, value_.reply)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("unlock")
    booleanAdapter.toJson(writer, value_.unlock)
    writer.name("surplus")
    intAdapter.toJson(writer, value_.surplus)
    writer.name("point")
    intAdapter.toJson(writer, value_.point)
    writer.name("intimacy_value")
    intAdapter.toJson(writer, value_.intimacy)
    writer.name("role_id")
    intAdapter.toJson(writer, value_.roleId)
    writer.name("role_group_id")
    intAdapter.toJson(writer, value_.roleGroupId)
    writer.name("scenario_id")
    intAdapter.toJson(writer, value_.scenarioId)
    writer.endObject()
  }
}
