/*
 * Converts ModelList to and from a JSON object holding two arrays of GeneratedModel. One list
 * adapter, obtained from Moshi for List<GeneratedModel>, decodes and encodes both arrays. A
 * two-bit mask records which keys appeared and decides between the ordinary constructor and the
 * one that fills in defaults.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ModelListJsonAdapter(moshi: Moshi) : JsonAdapter<ModelList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("real", "cartoon")

  /**
   * The parameterized type makes Moshi supply a list adapter that handles each element through its
   * GeneratedModel adapter; both keys share this adapter.
   */
  private val listAdapter: JsonAdapter<List<GeneratedModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GeneratedModel::class.java), emptySet(), "realistic")

  @Volatile
  private var constructorRef: Constructor<ModelList>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ModelList)"

  override fun fromJson(reader: JsonReader): ModelList {
    var realistic: List<GeneratedModel>? = null
    var animated: List<GeneratedModel>? = null
    reader.beginObject()
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null array throws rather than becoming an empty list.
          realistic = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("realistic", "real", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          animated = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("animated", "cartoon",
              reader)
          mask0 = mask0 and 0x00000002.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc has bits 0 and 1 cleared, so both keys were present. With only real present, the
    // mask is 0xfffffffe, the else branch runs, and animated becomes the empty default list.
    return if (mask0 == 0xfffffffc.toInt()) {
      ModelList(
        realistic = realistic!!,
        animated = animated!!
      )
    } else {
      // Looks up the constructor that takes both lists, the Int mask and the marker, and caches it
      // so later partial objects skip the reflective lookup.
      val localConstructor = constructorRef ?:
          ModelList::class.java.getDeclaredConstructor(List::class.java, List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
          realistic,
          animated,
          mask0,
          null
      )
    }
  }

  /**
   * Both arrays are always written, so an empty default list is written out as an empty JSON
   * array.
   */
  override fun toJson(writer: JsonWriter, value_: ModelList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("real")
    listAdapter.toJson(writer, value_.realistic)
    writer.name("cartoon")
    listAdapter.toJson(writer, value_.animated)
    writer.endObject()
  }
}
