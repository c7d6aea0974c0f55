/*
 * Converts MsgFont to and from a JSON object with eight keys, sharing one Boolean, one String and
 * one Int adapter across the fields. fromJson records each value it reads in a local and clears
 * the matching bit of mask0. If all eight keys arrive, the ordinary constructor is used; otherwise
 * the default-argument constructor, found once by reflection and cached, fills the rest. toJson
 * always writes all eight keys in the order of the options table.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MsgFontJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MsgFont>() {
  /**
   * Each index 0 to 7 returned by selectName matches a when branch below, which clears bit 1 shl
   * index, from 0x1 up to 0x80.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dialog_italic",
      "des_italic", "other_italic", "color_dialogue", "color_des", "color_other",
      "color_background", "background_alpha")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "diaI")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "diaC")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "alpha")

  @Volatile
  private var constructorRef: Constructor<MsgFont>? = null

  override fun fromJson(reader: JsonReader): MsgFont {
    // These starting values never override defaults: an absent key keeps its bit set, so a missing
    // des_italic yields the declared true, not this false.
    var diaI: Boolean? = false
    var desI: Boolean? = false
    var otherI: Boolean? = false
    var diaC: String? = null
    var desC: String? = null
    var otherC: String? = null
    var bgC: String? = null
    var alpha: Int? = 0
    // A cleared bit marks a property read from JSON; set bits take the constructor's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped, a repeated key overwrites the earlier value, and a JSON null for
      // a known key throws.
      when (reader.selectName(options)) {
        0 -> {
          diaI = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("diaI",
              "dialog_italic", reader)
          mask0 = mask0 and 0x1.inv()
        }

        1 -> {
          desI = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desI",
              "des_italic", reader)
          mask0 = mask0 and 0x2.inv()
        }

        2 -> {
          otherI = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("otherI",
              "other_italic", reader)
          mask0 = mask0 and 0x4.inv()
        }

        3 -> {
          diaC = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("diaC",
              "color_dialogue", reader)
          mask0 = mask0 and 0x8.inv()
        }

        4 -> {
          desC = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desC",
              "color_des", reader)
          mask0 = mask0 and 0x10.inv()
        }

        5 -> {
          otherC = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("otherC",
              "color_other", reader)
          mask0 = mask0 and 0x20.inv()
        }

        6 -> {
          bgC = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bgC",
              "color_background", reader)
          mask0 = mask0 and 0x40.inv()
        }

        7 -> {
          alpha = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alpha",
              "background_alpha", reader)
          mask0 = mask0 and 0x80.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Eight cleared bits turn -1 into 0xFFFFFF00, which is -256; an object holding only
    // dialog_italic gives -2 and takes the else branch.
    if (mask0 == -256) {
      // All eight properties were present.
      return MsgFont(
          diaI as Boolean,
          desI as Boolean,
          otherI as Boolean,
          diaC as String,
          desC as String,
          otherC as String,
          bgC as String,
          alpha as Int
      )
    } else {
      // The eight property types come first, then an Int for the mask and the marker type;
      // @Volatile on constructorRef makes the cached constructor visible to other threads.
      val localConstructor: Constructor<MsgFont> = this.constructorRef
          ?: MsgFont::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 tells the constructor which positions to replace with defaults, and the final null
      // fills the marker slot.
      return localConstructor.newInstance(diaI, desI, otherI, diaC, desC, otherC, bgC, alpha,
          mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: MsgFont?) {
    // A null MsgFont is refused, so the adapter has to be wrapped with nullSafe() to emit a JSON
    // null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dialog_italic")
    booleanAdapter.toJson(writer, value.diaI)
    writer.name("des_italic")
    booleanAdapter.toJson(writer, value.desI)
    writer.name("other_italic")
    booleanAdapter.toJson(writer, value.otherI)
    writer.name("color_dialogue")
    stringAdapter.toJson(writer, value.diaC)
    writer.name("color_des")
    stringAdapter.toJson(writer, value.desC)
    writer.name("color_other")
    stringAdapter.toJson(writer, value.otherC)
    writer.name("color_background")
    stringAdapter.toJson(writer, value.bgC)
    writer.name("background_alpha")
    intAdapter.toJson(writer, value.alpha)
    writer.endObject()
  }

  /**
   * 29 is the exact length: 21 for "GeneratedJsonAdapter(", 7 for "MsgFont" and 1 for ")".
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("MsgFont").append(')') }
}
