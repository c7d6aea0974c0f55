/*
 * Reads and writes RelationParams as a JSON object with two Int ids and five Strings. fromJson
 * clears one mask bit for each key it matches. If all seven keys appeared, it calls the
 * constructor directly; otherwise it passes the mask to a cached reflective defaults constructor,
 * so missing properties take their declared defaults. toJson writes every key in a fixed order.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
public class RelationParamsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RelationParams>() {
  /**
   * Null until a parse misses some key; the constructor found then is stored and reused.
   */
  @Volatile
  private var cachedConstructor: Constructor<RelationParams>? = null

  /**
   * Key names differ from Kotlin names for the genders (role_gender1 is read into gender1), and
   * the index of each key selects its when branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "role_id1",
      "role_id2",
      "role_name1",
      "role_name2",
      "relation",
      "role_gender1",
      "role_gender2",
  )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "roleId1")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "roleName1")

  override fun fromJson(reader: JsonReader): RelationParams {
    // roleId1 and roleId2 start at 0 because their constructor slots are primitive ints and need a
    // non-null value even when defaulted.
    var roleId1: Int? = 0
    var roleId2: Int? = 0
    var roleName1: String? = null
    var roleName2: String? = null
    var relation: String? = null
    var gender1: String? = null
    var gender2: String? = null
    // Bit 0 stands for roleId1, up to bit 6 for gender2; a set bit means the key was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // An explicit null throws, so null never reaches the constructor as a read value.
          roleId1 = this.intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("roleId1", "role_id1", reader)

          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          roleId2 = this.intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("roleId2", "role_id2", reader)

          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          roleName1 = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("roleName1", "role_name1", reader)

          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          roleName2 = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("roleName2", "role_name2", reader)

          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          relation = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("relation", "relation", reader)

          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          gender1 = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("gender1", "role_gender1", reader)

          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          gender2 = this.stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("gender2", "role_gender2", reader)

          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // selectName does not consume an unmatched name, so skipName must run before skipValue.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If only role_name1 and relation are present, -1 with bits 2 and 4 cleared gives 0xffffffeb,
    // not 0xffffff80, so the defaults constructor runs.
    if (mask0 == 0xffffff80.toInt()) {

      return RelationParams(
          roleId1 = roleId1 as Int,
          roleId2 = roleId2 as Int,
          roleName1 = roleName1 as String,
          roleName2 = roleName2 as String,
          relation = relation as String,
          gender1 = gender1 as String,
          gender2 = gender2 as String
      )
    } else {
      // The types follow declaration order: two ints and five Strings, then the mask and the
      // marker type.
      val localConstructor: Constructor<RelationParams> = this.cachedConstructor
          ?: RelationParams::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType!!,
          Int::class.javaPrimitiveType!!, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this@RelationParamsJsonAdapter.cachedConstructor = it
      }

      // Absent slots keep their 0 or null placeholders, which the constructor replaces with
      // defaults for every set mask bit.
      return localConstructor.newInstance(
          roleId1,
          roleId2,
          roleName1,
          roleName2,
          relation,
          gender1,
          gender2,
          mask0,
          null
      )

    }
  }

  /**
   * Writes all seven keys; a null input throws, so nullable uses need nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: RelationParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("role_id1")
    this.intAdapter.toJson(writer, value_.roleId1)

    writer.name("role_id2")
    this.intAdapter.toJson(writer, value_.roleId2)

    writer.name("role_name1")
    this.stringAdapter.toJson(writer, value_.roleName1)

    writer.name("role_name2")
    this.stringAdapter.toJson(writer, value_.roleName2)

    writer.name("relation")
    this.stringAdapter.toJson(writer, value_.relation)

    writer.name("role_gender1")
    this.stringAdapter.toJson(writer, value_.gender1)

    writer.name("role_gender2")
    this.stringAdapter.toJson(writer, value_.gender2)

    writer.endObject()
  }

  /**
   * 36 is the exact output length: 21 prefix characters, 14 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("RelationParams").append(')')
  }
}
