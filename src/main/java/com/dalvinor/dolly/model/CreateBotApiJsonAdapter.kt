/*
 * Converts CreateBotApi objects to and from JSON objects, with multi-word keys in snake_case.
 * fromJson reads keys in any order into local nullable variables. It uses one shared String
 * adapter and one shared Int adapter for the scalar fields, plus list adapters for scenarios and
 * cards. It then builds the object through one of two constructors, chosen by whether "id" was
 * seen. Every field except id must appear with a non-null value, and toJson writes all fifteen
 * keys in a fixed order; the only state kept between calls is the cached reflective constructor.
 */
package com.dalvinor.dolly.model

import com.dalvinor.dolly.database.GenerateCardInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

public class CreateBotApiJsonAdapter(moshi: Moshi) : JsonAdapter<CreateBotApi>() {
  /**
   * Key order here fixes the index selectName returns: 0 is "id" and 14 is "card_list". Reordering
   * entries without renumbering the when branches would assign values to the wrong fields.
   */
  private val optionNames: JsonReader.Options = JsonReader.Options.of("id", "name", "introduction",
      "description", "nsfw", "first_message", "avatar", "gender", "privacy", "chat_example",
      "scenario", "scenario_list", "category", "search_tag", "card_list")

  /**
   * The boxed Integer type gives an adapter that tolerates JSON null, so id can be read and
   * written as null, which the primitive intAdapter does not allow.
   */
  private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  /**
   * One adapter serves all eight String fields; the "name" argument only labels it in error
   * messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Shared by the four Int fields nsfw, gender, privacy and category, none of which may be null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "nsfw")

  private val scenarioListAdapter: JsonAdapter<List<ScenarioCreate>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ScenarioCreate::class.java),
      emptySet(), "scenarioList")

  private val cardListAdapter: JsonAdapter<List<GenerateCardInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenerateCardInfo::class.java),
      emptySet(), "cardList")

  @Volatile
  private var constructorRef: Constructor<CreateBotApi>? = null

  /**
   * Every local starts null so absence can be detected after the loop. Required fields are checked
   * with missingProperty only when the object is constructed, so an incomplete object is never
   * built.
   */
  override fun fromJson(reader: JsonReader): CreateBotApi {
    var id: Int? = null
    var name: String? = null
    var introduction: String? = null
    var description: String? = null
    var nsfw: Int? = null
    var firstMessage: String? = null
    var avatar: String? = null
    var gender: Int? = null
    var privacy: Int? = null
    var chatExample: String? = null
    var scenario: String? = null
    var scenarioList: List<ScenarioCreate>? = null
    var category: Int? = null
    var searchTag: String? = null
    var cardList: List<GenerateCardInfo>? = null
    // Bit 0 is cleared once "id" has been read; otherwise the default-arguments constructor is used.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(optionNames)) {
        0 -> {
          // An explicit JSON null is accepted here and still clears bit 0. So {"id": null} builds
          // through the primary constructor with id = null, unlike an absent key.
          id = idAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        // A JSON null for a required field fails at once with unexpectedNull, naming the Kotlin
        // property and then the JSON key. A repeated key simply overwrites the earlier value.
        1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        2 -> introduction = stringAdapter.fromJson(reader) ?: throw unexpectedNull("introduction",
            "introduction", reader)
        3 -> description = stringAdapter.fromJson(reader) ?: throw unexpectedNull("description",
            "description", reader)
        4 -> nsfw = intAdapter.fromJson(reader) ?: throw unexpectedNull("nsfw", "nsfw", reader)
        5 -> firstMessage = stringAdapter.fromJson(reader) ?: throw unexpectedNull("firstMessage",
            "first_message", reader)
        6 -> avatar = stringAdapter.fromJson(reader) ?: throw unexpectedNull("avatar", "avatar",
            reader)
        7 -> gender = intAdapter.fromJson(reader) ?: throw unexpectedNull("gender", "gender",
            reader)
        8 -> privacy = intAdapter.fromJson(reader) ?: throw unexpectedNull("privacy", "privacy",
            reader)
        9 -> chatExample = stringAdapter.fromJson(reader) ?: throw unexpectedNull("chatExample",
            "chat_example", reader)
        10 -> scenario = stringAdapter.fromJson(reader) ?: throw unexpectedNull("scenario",
            "scenario", reader)
        11 -> scenarioList = scenarioListAdapter.fromJson(reader) ?: throw unexpectedNull("scenarioList",
            "scenario_list", reader)
        12 -> category = intAdapter.fromJson(reader) ?: throw unexpectedNull("category", "category",
            reader)
        13 -> searchTag = stringAdapter.fromJson(reader) ?: throw unexpectedNull("searchTag",
            "search_tag", reader)
        14 -> cardList = cardListAdapter.fromJson(reader) ?: throw unexpectedNull("cardList",
            "card_list", reader)
        else -> {
          // selectName does not consume an unmatched name, so the name is skipped before its
          // value. Unknown keys are ignored rather than rejected.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // mask0 can only be -1 or -2 here: -1 with bit 0 cleared gives -2 (0xfffffffe), the value
    // compared against. So this branch runs exactly when id was present.
    if (mask0 == (1 shl 0).inv()) {
      return CreateBotApi(
          id = id,
          name = name ?: throw missingProperty("name", "name", reader),
          introduction = introduction ?: throw missingProperty("introduction", "introduction",
              reader),
          description = description ?: throw missingProperty("description", "description", reader),
          nsfw = nsfw ?: throw missingProperty("nsfw", "nsfw", reader),
          firstMessage = firstMessage ?: throw missingProperty("firstMessage", "first_message",
              reader),
          avatar = avatar ?: throw missingProperty("avatar", "avatar", reader),
          gender = gender ?: throw missingProperty("gender", "gender", reader),
          privacy = privacy ?: throw missingProperty("privacy", "privacy", reader),
          chatExample = chatExample ?: throw missingProperty("chatExample", "chat_example", reader),
          scenario = scenario ?: throw missingProperty("scenario", "scenario", reader),
          scenarioList = scenarioList ?: throw missingProperty("scenarioList", "scenario_list",
              reader),
          category = category ?: throw missingProperty("category", "category", reader),
          searchTag = searchTag ?: throw missingProperty("searchTag", "search_tag", reader),
          cardList = cardList ?: throw missingProperty("cardList", "card_list", reader)
      )
    } else {
      // The parameter list is the fifteen properties in declaration order, then an Int for the
      // mask and the marker type. If a property's type changes without this list changing,
      // getDeclaredConstructor throws NoSuchMethodException on the first payload that lacks id.
      val localConstructor: Constructor<CreateBotApi> = this.constructorRef
          ?: CreateBotApi::class.java.getDeclaredConstructor(Int::class.javaObjectType,
              String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
              String::class.java, List::class.java, Int::class.javaPrimitiveType,
              String::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 is still -1, so bit 0 tells the constructor to use id's default instead of the null
      // passed. The final null fills the marker parameter, and missing required fields throw
      // before reflection is reached.
      return localConstructor.newInstance(
          id,
          name ?: throw missingProperty("name", "name", reader),
          introduction ?: throw missingProperty("introduction", "introduction", reader),
          description ?: throw missingProperty("description", "description", reader),
          nsfw ?: throw missingProperty("nsfw", "nsfw", reader),
          firstMessage ?: throw missingProperty("firstMessage", "first_message", reader),
          avatar ?: throw missingProperty("avatar", "avatar", reader),
          gender ?: throw missingProperty("gender", "gender", reader),
          privacy ?: throw missingProperty("privacy", "privacy", reader),
          chatExample ?: throw missingProperty("chatExample", "chat_example", reader),
          scenario ?: throw missingProperty("scenario", "scenario", reader),
          scenarioList ?: throw missingProperty("scenarioList", "scenario_list", reader),
          category ?: throw missingProperty("category", "category", reader),
          searchTag ?: throw missingProperty("searchTag", "search_tag", reader),
          cardList ?: throw missingProperty("cardList", "card_list", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Keys are written in a fixed order whatever the input order was, so a read-then-write round
   * trip can reorder keys and drops any unknown keys that fromJson skipped.
   */
  override fun toJson(writer: JsonWriter, value_: CreateBotApi?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // A null id goes through the null-tolerant adapter as JSON null; whether the key is kept then
    // depends on the writer's serializeNulls setting.
    idAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("introduction")
    stringAdapter.toJson(writer, value_.introduction)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("nsfw")
    intAdapter.toJson(writer, value_.nsfw)
    writer.name("first_message")
    stringAdapter.toJson(writer, value_.firstMessage)
    writer.name("avatar")
    stringAdapter.toJson(writer, value_.avatar)
    writer.name("gender")
    intAdapter.toJson(writer, value_.gender)
    writer.name("privacy")
    intAdapter.toJson(writer, value_.privacy)
    writer.name("chat_example")
    stringAdapter.toJson(writer, value_.chatExample)
    writer.name("scenario")
    stringAdapter.toJson(writer, value_.scenario)
    writer.name("scenario_list")
    scenarioListAdapter.toJson(writer, value_.scenarioList)
    writer.name("category")
    intAdapter.toJson(writer, value_.category)
    writer.name("search_tag")
    stringAdapter.toJson(writer, value_.searchTag)
    writer.name("card_list")
    cardListAdapter.toJson(writer, value_.cardList)
    writer.endObject()
  }

  /**
   * The capacity 34 is 21 + 12 + 1, the lengths of the three appended pieces.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("CreateBotApi").append(')') }
}
