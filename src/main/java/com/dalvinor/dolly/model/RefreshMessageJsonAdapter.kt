/*
 * Reads and writes RefreshMessage as a JSON object, decoding a Boolean, three Ints, one Messages
 * and a list of Messages through four child adapters taken from Moshi. fromJson clears one mask
 * bit for each key it sees. If all six keys appeared, it calls the constructor directly; otherwise
 * a cached reflective defaults constructor gets the mask, so absent properties take their declared
 * defaults. toJson writes all six keys in a fixed order.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
/**
 * JSON adapter for [RefreshMessage]. Fields missing from the payload fall back to
 * the constructor's default values.
 */
public class RefreshMessageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RefreshMessage>() {
  @Volatile
  private var cachedConstructor: Constructor<RefreshMessage>? = null

  /**
   * selectName returns a key's index in this list, and each when branch in fromJson relies on that
   * index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "can_get_image",
      "free_num",
      "info",
      "intimacy_value",
      "message_list",
      "surplus",
  )

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "canGetImage")

  /**
   * Shared by freeNum, intimacyValue and surplus.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "freeNum")

  private val messagesAdapter: JsonAdapter<Messages> = moshi.adapter(Messages::class.java,
      emptySet(), "info")

  /**
   * Builds the type List<Messages>, so the requested adapter decodes every element with the
   * Messages type.
   */
  private val messageListAdapter: JsonAdapter<List<Messages>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Messages::class.java),
      emptySet(), "messageList")

  override fun fromJson(reader: JsonReader): RefreshMessage {
    // canGetImage, freeNum, intimacyValue and surplus start as false or 0 because their
    // constructor slots are primitive and need a value even when unused.
    var canGetImage: Boolean? = false
    var freeNum: Int? = 0
    var info: Messages? = null
    var intimacyValue: Int? = 0
    var messageList: List<Messages>? = null
    var surplus: Int? = 0
    // Bit n stands for the option at index n; a bit left set marks that property as absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          canGetImage = this.booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("canGetImage", "can_get_image", reader)

          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          freeNum = this.intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("freeNum", "free_num", reader)

          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // A JSON null for info throws, just as it does for the primitive fields.
          info = this.messagesAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("info", "info", reader)

          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          intimacyValue = this.intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("intimacyValue", "intimacy_value", reader)

          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          messageList = this.messageListAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("messageList", "message_list", reader)

          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          surplus = this.intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("surplus", "surplus", reader)

          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with bits 0 to 5 cleared, meaning every key was read. A payload with only
    // free_num and surplus leaves 0xffffffdd and takes the defaults path.
    if (mask0 == 0xffffffc0.toInt()) {

      // Every local is non-null here, so each cast succeeds; the List<Messages> cast is the
      // unchecked one that the class-level @Suppress silences.
      return RefreshMessage(
          canGetImage = canGetImage as Boolean,
          freeNum = freeNum as Int,
          info = info as Messages,
          intimacyValue = intimacyValue as Int,
          messageList = messageList as List<Messages>,
          surplus = surplus as Int
      )
    } else {
      // The types are Boolean, Int, Messages, Int, List and Int for the properties, then the mask
      // Int and the marker type; List is raw because reflection sees the erased type.
      val localConstructor: Constructor<RefreshMessage> = this.cachedConstructor
          ?: RefreshMessage::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType!!,
          Int::class.javaPrimitiveType!!, Messages::class.java, Int::class.javaPrimitiveType!!,
          List::class.java, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this@RefreshMessageJsonAdapter.cachedConstructor = it
      }

      // Placeholder nulls and zeros in absent slots are replaced by defaults as the mask directs,
      // and null fills the marker parameter.
      return localConstructor.newInstance(
          canGetImage,
          freeNum,
          info,
          intimacyValue,
          messageList,
          surplus,
          mask0,
          null
      )

    }
  }

  /**
   * Emits all six keys even when they hold default values; a null argument throws instead of
   * writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: RefreshMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("can_get_image")
    this.booleanAdapter.toJson(writer, value_.canGetImage)

    writer.name("free_num")
    this.intAdapter.toJson(writer, value_.freeNum)

    writer.name("info")
    this.messagesAdapter.toJson(writer, value_.info)

    writer.name("intimacy_value")
    this.intAdapter.toJson(writer, value_.intimacyValue)

    writer.name("message_list")
    this.messageListAdapter.toJson(writer, value_.messageList)

    writer.name("surplus")
    this.intAdapter.toJson(writer, value_.surplus)

    writer.endObject()
  }

  /**
   * 36 is 21 prefix characters, plus 14 for RefreshMessage, plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("RefreshMessage").append(')')
  }
}
