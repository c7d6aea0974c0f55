/*
 * Converts AiTaskDetail to and from a JSON object keyed model, style, gender, age, height,
 * workflow_type, is_nsfw, text_input and param. fromJson accepts the keys in any order and records
 * in a bitmask which ones appeared. A key that is present but holds JSON null fails instead of
 * falling back to a default. When all nine keys were seen, the primary constructor is called
 * directly; otherwise the mask goes to Kotlin's default-arguments constructor, looked up by
 * reflection and cached, so missing keys take the data class defaults.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@SuppressWarnings("unchecked", "UncheckedCast", "DEPRECATION", "removal")
internal class AiTaskDetailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AiTaskDetail>() {
  /**
   * selectName returns a key's index in this list, so the when branches 0 through 8 in fromJson
   * must follow exactly this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("model", "style",
      "gender", "age", "height", "workflow_type", "is_nsfw", "text_input", "param")

  /**
   * This one String adapter serves all six String properties, both when reading and when writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "modelName")

  private val mapAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "styleAttributes")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "genderType")

  private val detailParamsAdapter: JsonAdapter<AiTaskParam> =
      moshi.adapter<AiTaskParam>(AiTaskParam::class.java, emptySet(), "detailParams")

  @Volatile
  private var cachedConstructor: Constructor<AiTaskDetail>? = null

  /**
   * The builder's capacity, 34, equals the length of the label it holds.
   */
  override fun toString(): String = StringBuilder(34).append("GeneratedJsonAdapter(AiTaskDetail)").toString()

  override fun fromJson(reader: JsonReader): AiTaskDetail {
    var modelName: String? = null
    var styleAttributes: Map<String, String>? = null
    // Primitive starts at 0 so the defaults constructor never gets null
    var genderType: Int? = 0
    var personAge: String? = null
    var personHeight: String? = null
    var workflowCategory: String? = null
    var nsfwFlag: String? = null
    var userInputText: String? = null
    var detailParams: AiTaskParam? = null
    // Bit i stands for the option at index i. All bits start set, and each key read clears its
    // bit, so a bit still set at the end means that property takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // modelName was null! Wrap in .nullSafe() to read nullable values.
          modelName = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("modelName", "model", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // styleAttributes was null! Wrap in .nullSafe() to read nullable values.
          styleAttributes = this.mapAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("styleAttributes", "style", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // genderType was null! Wrap in .nullSafe() to read nullable values.
          genderType = this.intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("genderType", "gender", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          // personAge was null! Wrap in .nullSafe() to read nullable values.
          personAge = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("personAge", "age", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          // personHeight was null! Wrap in .nullSafe() to read nullable values.
          personHeight = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("personHeight", "height", reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          // workflowCategory was null! Wrap in .nullSafe() to read nullable values.
          workflowCategory = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("workflowCategory", "workflow_type", reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          // nsfwFlag was null! Wrap in .nullSafe() to read nullable values.
          nsfwFlag = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("nsfwFlag", "is_nsfw", reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          // userInputText was null! Wrap in .nullSafe() to read nullable values.
          userInputText = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("userInputText", "text_input", reader)
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          // detailParams was null! Wrap in .nullSafe() to read nullable values.
          detailParams = this.detailParamsAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("detailParams", "param", reader)
          mask0 = mask0 and 256.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, hence skipName first; skipValue then drops
          // the value along with any nested content, so extra keys are ignored.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace before the result is built, leaving the reader positioned after
    // this object.
    reader.endObject()
    // -512 is -1 with the low nine bits cleared, meaning all nine keys were read. Example: JSON
    // with only model and age gives -1 & ~1 & ~8 = -10, so this check fails and the reflective
    // path runs.
    return if (mask0 == -512) {
      AiTaskDetail(
        modelName = modelName!!,
        styleAttributes = styleAttributes!!,
        genderType = genderType!!,
        personAge = personAge!!,
        personHeight = personHeight!!,
        workflowCategory = workflowCategory!!,
        nsfwFlag = nsfwFlag!!,
        userInputText = userInputText!!,
        detailParams = detailParams!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.cachedConstructor ?:
          AiTaskDetail::class.java.getDeclaredConstructor(String::class.java, Map::class.java,
          Int::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, AiTaskParam::class.java, Int::class.java,
          DefaultConstructorMarker::class.java).also {
        this.cachedConstructor = it
      }
      // The default-arguments constructor replaces each parameter whose mask bit is set with its
      // declared default, whatever value was passed. In the -10 example, gender's bit 4 is still
      // set, so the 0 passed for genderType becomes the default 2. The null map, strings and param
      // likewise get their defaults, while model and age keep their parsed values.
      localConstructor.newInstance(
            /* p0 = */ modelName,
            /* p1 = */ styleAttributes,
            /* p2 = */ genderType,
            /* p3 = */ personAge,
            /* p4 = */ personHeight,
            /* p5 = */ workflowCategory,
            /* p6 = */ nsfwFlag,
            /* p7 = */ userInputText,
            /* p8 = */ detailParams,
            /* p9 = */ mask0,
            /* p10 = */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: AiTaskDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writing has no optional keys: all nine are emitted on every call, default values included.
    writer.beginObject()
    writer.name("model")
    this.stringAdapter.toJson(writer, value_.modelName)
    writer.name("style")
    // The map is emitted as a nested JSON object whose values are strings.
    this.mapAdapter.toJson(writer, value_.styleAttributes)
    writer.name("gender")
    this.intAdapter.toJson(writer, value_.genderType)
    writer.name("age")
    this.stringAdapter.toJson(writer, value_.personAge)
    writer.name("height")
    this.stringAdapter.toJson(writer, value_.personHeight)
    writer.name("workflow_type")
    this.stringAdapter.toJson(writer, value_.workflowCategory)
    writer.name("is_nsfw")
    this.stringAdapter.toJson(writer, value_.nsfwFlag)
    writer.name("text_input")
    this.stringAdapter.toJson(writer, value_.userInputText)
    writer.name("param")
    // The nested param object is delegated to whatever adapter Moshi supplies for AiTaskParam.
    this.detailParamsAdapter.toJson(writer, value_.detailParams)
    writer.endObject()
  }
}
