/*
 * Converts ActivitiesItem to and from a JSON object with the same scan-then-construct approach as
 * ActListBeanJsonAdapter. It needs only a string adapter and an int adapter, since every field is
 * a string or an int. Keys that appear with JSON null cause an exception, absent keys fall back to
 * defaults, and unknown keys are skipped.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActivitiesItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ActivitiesItem>() {
  /**
   * The order differs from ActListBeanJsonAdapter: here branch 0 is act_des and 7 is id, so this
   * table cannot be reordered without changing the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("act_des",
      "act_subtitle", "act_title", "banner_url", "pic_url", "gift_num", "icon_url", "id",
      "participate_num")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "actDes")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "giftNum")

  /**
   * 36 is the length of GeneratedJsonAdapter(ActivitiesItem): 21 + 14 + 1.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ActivitiesItem").append(')')
  }

  override fun fromJson(reader: JsonReader): ActivitiesItem {
    var actDes: String? = null
    var actSubtitle: String? = null
    var actTitle: String? = null
    var bannerUrl: String? = null
    var picUrl: String? = null
    var giftNum: Int? = null
    var iconUrl: String? = null
    var id: Int? = null
    var participateNum: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A name outside the options table returns -1; a matched name leaves the reader positioned
      // on its value for the adapter call.
      when (reader.selectName(options)) {
        0 -> actDes = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actDes", "act_des",
            reader)
        1 -> actSubtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actSubtitle",
            "act_subtitle", reader)
        2 -> actTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actTitle",
            "act_title", reader)
        3 -> bannerUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerUrl",
            "banner_url", reader)
        4 -> picUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("picUrl", "pic_url",
            reader)
        5 -> giftNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("giftNum", "gift_num",
            reader)
        6 -> iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl", "icon_url",
            reader)
        7 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        8 -> participateNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("participateNum",
            "participate_num", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":7,"extra":1} skips extra and yields id 7, with all strings empty and giftNum
    // and participateNum at 0.
    return ActivitiesItem(
        actDes = actDes ?: "",
        actSubtitle = actSubtitle ?: "",
        actTitle = actTitle ?: "",
        bannerUrl = bannerUrl ?: "",
        picUrl = picUrl ?: "",
        giftNum = giftNum ?: 0,
        iconUrl = iconUrl ?: "",
        id = id ?: 0,
        participateNum = participateNum ?: 0
    )
  }

  override fun toJson(writer: JsonWriter, value: ActivitiesItem?) {
    // As in the other adapter, a null value throws instead of writing JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, defaults included, in the options-table order, so output from toJson
    // parses back to an equal ActivitiesItem.
    writer.beginObject()
    writer.name("act_des")
    stringAdapter.toJson(writer, value.actDes)
    writer.name("act_subtitle")
    stringAdapter.toJson(writer, value.actSubtitle)
    writer.name("act_title")
    stringAdapter.toJson(writer, value.actTitle)
    writer.name("banner_url")
    stringAdapter.toJson(writer, value.bannerUrl)
    writer.name("pic_url")
    stringAdapter.toJson(writer, value.picUrl)
    writer.name("gift_num")
    intAdapter.toJson(writer, value.giftNum)
    writer.name("icon_url")
    stringAdapter.toJson(writer, value.iconUrl)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("participate_num")
    intAdapter.toJson(writer, value.participateNum)
    writer.endObject()
  }
}
