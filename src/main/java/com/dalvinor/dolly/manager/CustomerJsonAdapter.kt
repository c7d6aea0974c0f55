/*
 * Converts Customer to and from JSON objects for Moshi. fromJson matches each key against the
 * options table and reads its value with one of three shared delegate adapters. Each key it reads
 * clears that key's bit in a mask, and the final mask decides between the plain constructor and
 * the Kotlin defaults constructor, which is found by reflection once and then cached. toJson
 * writes all seventeen keys in a fixed order. A key's position in options, its branch index in
 * fromJson and its mask bit must stay in step.
 */
package com.dalvinor.dolly.manager

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CustomerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Customer>() {
  /**
   * The index of each name here is what selectName returns and which mask bit gets cleared, so
   * inserting or reordering a name shifts every branch below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ad_buy_page_max_num",
      "ad_buy_page_num", "ad_chat_page_interval", "ad_normal_max_num", "ad_normal_num",
      "age", "fcm_tag", "gender", "head_img", "id", "name", "nsfw_status", "point",
      "card_num", "status", "email", "gender_filter")

  /**
   * One Int adapter serves all thirteen Int properties, both for reading and for writing.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "adBuyPageMaxNum")

  private val stringListAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "fcmTag")

  /**
   * Shared by headImg, name and email.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "headImg")

  @Volatile
  private var constructorRef: Constructor<Customer>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Customer)"

  /**
   * Builds a Customer from one JSON object, keeping a record of which keys appeared so that absent
   * ones get their declared defaults rather than the placeholders below.
   */
  override fun fromJson(reader: JsonReader): Customer {
    // These starting values are only placeholders. When a key is absent its bit stays set and the
    // defaults constructor ignores the placeholder, so a body with no "status" leaves 0 here but
    // still yields a Customer with status 1.
    var adBuyPageMaxNum: Int? = 0
    var adBuyPageNum: Int? = 0
    var adChatPageInterval: Int? = 0
    var adNormalMaxNum: Int? = 0
    var adNormalNum: Int? = 0
    var age: Int? = 0
    var fcmTag: List<String>? = null
    var gender: Int? = 0
    var headImg: String? = null
    var id: Int? = 0
    var name: String? = null
    var nsfwStatus: Int? = 0
    var point: Int? = 0
    var cardNum: Int? = 0
    var status: Int? = 0
    var email: String? = null
    var genderFilter: Int? = 0
    // -1 has all 32 bits set. Bit n stands for option n, and a bit that is still set means "use
    // the declared default".
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any property throws instead of falling back to the default. A repeated
          // key overwrites the earlier value and clears the same bit again.
          adBuyPageMaxNum = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("adBuyPageMaxNum", "ad_buy_page_max_num", reader)
          // 1.inv() has every bit set except bit 0, so this clears only the first property's bit.
          mask = mask and (1.inv())
        }
        1 -> {
          adBuyPageNum = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("adBuyPageNum", "ad_buy_page_num", reader)
          mask = mask and (2.inv())
        }
        2 -> {
          adChatPageInterval = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("adChatPageInterval", "ad_chat_page_interval", reader)
          mask = mask and (4.inv())
        }
        3 -> {
          adNormalMaxNum = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("adNormalMaxNum", "ad_normal_max_num", reader)
          mask = mask and (8.inv())
        }
        4 -> {
          adNormalNum = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("adNormalNum", "ad_normal_num", reader)
          mask = mask and (16.inv())
        }
        5 -> {
          age = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("age", "age", reader)
          mask = mask and (32.inv())
        }
        6 -> {
          fcmTag = stringListAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("fcmTag", "fcm_tag", reader)
          mask = mask and (64.inv())
        }
        7 -> {
          gender = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("gender", "gender", reader)
          mask = mask and (128.inv())
        }
        8 -> {
          headImg = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("headImg", "head_img", reader)
          mask = mask and (256.inv())
        }
        9 -> {
          id = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("id", "id", reader)
          mask = mask and (512.inv())
        }
        10 -> {
          name = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("name", "name", reader)
          mask = mask and (1024.inv())
        }
        11 -> {
          nsfwStatus = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("nsfwStatus", "nsfw_status", reader)
          mask = mask and (2048.inv())
        }
        12 -> {
          point = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("point", "point", reader)
          mask = mask and (4096.inv())
        }
        13 -> {
          cardNum = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("cardNum", "card_num", reader)
          mask = mask and (8192.inv())
        }
        14 -> {
          status = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("status", "status", reader)
          mask = mask and (16384.inv())
        }
        15 -> {
          email = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("email", "email", reader)
          mask = mask and (32768.inv())
        }
        16 -> {
          genderFilter = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("genderFilter", "gender_filter", reader)
          mask = mask and (65536.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested array or object, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All 17 properties were read, so the primary constructor can be called directly.
    return if (mask == 0xfffe0000.toInt()) {
      // Each cast holds here because every local was assigned a non-null value in its branch.
      Customer(
          adBuyPageMaxNum = adBuyPageMaxNum as Int,
          adBuyPageNum = adBuyPageNum as Int,
          adChatPageInterval = adChatPageInterval as Int,
          adNormalMaxNum = adNormalMaxNum as Int,
          adNormalNum = adNormalNum as Int,
          age = age as Int,
          fcmTag = fcmTag as List<String>,
          gender = gender as Int,
          headImg = headImg as String,
          id = id as Int,
          name = name as String,
          nsfwStatus = nsfwStatus as Int,
          point = point as Int,
          cardNum = cardNum as Int,
          status = status as Int,
          email = email as String,
          genderFilter = genderFilter as Int
      )
    } else {
      // Int::class.java is the primitive int type, so this matches the constructor's JVM
      // signature: the 17 property types in declared order, then the mask int and the marker class
      // Kotlin adds for default arguments.
      val localConstructor: Constructor<Customer> = constructorRef ?:
          Customer::class.java.getDeclaredConstructor(Int::class.java, Int::class.java,
          Int::class.java, Int::class.java, Int::class.java, Int::class.java,
          List::class.java, Int::class.java, String::class.java, Int::class.java,
          String::class.java, Int::class.java, Int::class.java, Int::class.java,
          Int::class.java, String::class.java, Int::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Passing the mask makes the constructor apply the declared default for every parameter
      // whose bit is still set. The trailing null fills the marker parameter.
      localConstructor.newInstance(
          adBuyPageMaxNum,
          adBuyPageNum,
          adChatPageInterval,
          adNormalMaxNum,
          adNormalNum,
          age,
          fcmTag,
          gender,
          headImg,
          id,
          name,
          nsfwStatus,
          point,
          cardNum,
          status,
          email,
          genderFilter,
          mask,
          null
      )
    }
  }

  /**
   * Writes every property even when it equals its default, in the order Customer declares them, so
   * the output always holds all 17 keys.
   */
  override fun toJson(writer: JsonWriter, value: Customer?) {
    // A null Customer is rejected here. Callers that may pass null need the nullSafe wrapper named
    // in the message.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ad_buy_page_max_num")
    intAdapter.toJson(writer, value.adBuyPageMaxNum)
    writer.name("ad_buy_page_num")
    intAdapter.toJson(writer, value.adBuyPageNum)
    writer.name("ad_chat_page_interval")
    intAdapter.toJson(writer, value.adChatPageInterval)
    writer.name("ad_normal_max_num")
    intAdapter.toJson(writer, value.adNormalMaxNum)
    writer.name("ad_normal_num")
    intAdapter.toJson(writer, value.adNormalNum)
    writer.name("age")
    intAdapter.toJson(writer, value.age)
    writer.name("fcm_tag")
    stringListAdapter.toJson(writer, value.fcmTag)
    writer.name("gender")
    intAdapter.toJson(writer, value.gender)
    writer.name("head_img")
    stringAdapter.toJson(writer, value.headImg)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("nsfw_status")
    intAdapter.toJson(writer, value.nsfwStatus)
    writer.name("point")
    intAdapter.toJson(writer, value.point)
    writer.name("card_num")
    intAdapter.toJson(writer, value.cardNum)
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("gender_filter")
    intAdapter.toJson(writer, value.genderFilter)
    writer.endObject()
  }
}
