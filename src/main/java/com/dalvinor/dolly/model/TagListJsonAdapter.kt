/*
 * Converts TagList to and from a JSON object with keys id, tag_id and tag_name, and both integer
 * fields share intAdapter. fromJson records in a bit mask which keys arrived and skips unknown
 * ones. If all three came, it calls the primary constructor; otherwise it uses the defaults
 * constructor, looked up once by reflection and cached. toJson always writes all three keys.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class TagListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TagList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "tag_id", "tag_name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tag_name")

  @Volatile
  private var cachedConstructor: Constructor<TagList>? = null

  override fun fromJson(reader: JsonReader): TagList {
    // These zero and null values are placeholders. Where a mask bit stays set, the defaults
    // constructor ignores the placeholder in favour of the declared default.
    var id: Int = 0
    var tagId: Int = 0
    var tagName: String? = null
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any of the three keys throws instead of falling back to the default.
          id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
          // A repeated key overwrites the earlier value. Its bit is already clear, so the mask
          // does not change.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          tagId = intAdapter.fromJson(reader) ?: throw unexpectedNull("tag_id", "tag_id", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          tagName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("tag_name", "tag_name",
              reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 7.inv() needs bits 0 to 2 cleared. For example, {"tag_name":"x","extra":1} skips extra and
    // leaves ~4, so id and tag_id get their defaults by reflection.
    return if (mask0 == 7.inv()) {
      TagList(
        id = id,
        tag_id = tagId,
        tagName = tagName as String,
      )
    } else {
      val localConstructor: Constructor<TagList> = this.cachedConstructor ?:
          TagList::class.java.getDeclaredConstructor(Int::class.java, Int::class.java,
          String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.cachedConstructor = it }
      localConstructor.newInstance(
        id,
        tagId,
        tagName,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: TagList?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("tag_id")
    intAdapter.toJson(writer, value.tag_id)
    writer.name("tag_name")
    stringAdapter.toJson(writer, value.tagName)
    writer.endObject()
  }

  /**
   * Capacity 29 fits "GeneratedJsonAdapter(TagList)": 21 + 7 + 1 characters.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("TagList").append(')') }
}
