/*
 * Converts GroupProfile objects to and from JSON objects with snake_case keys through Moshi. Each
 * field is handed to a string, int, boolean or list adapter taken from the Moshi instance at
 * construction. Reading matches each key against a fixed name table, records in a bit mask which
 * of the 29 properties appeared, and rejects explicit JSON nulls. When every property appears it
 * calls the primary constructor; otherwise it looks up, caches and calls by reflection the
 * constructor that fills in declared defaults. Writing emits all 29 keys in table order, whatever
 * the values.
 */
package com.dalvinor.dolly.database.cache.group

import com.dalvinor.dolly.model.GroupRolesDetail
import com.dalvinor.dolly.model.RoleCard
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class GroupProfileJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GroupProfile>() {
  /**
   * Position in this table is what selectName returns, and the same number picks the when branch
   * and the mask bit in fromJson, so entries must not be reordered or removed without renumbering
   * both; for example "id" is index 7 and clears bit 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "cache_id",
      "avatar",
      "group_name",
      "group_avatar",
      "describe",
      "cover_image",
      "create_type",
      "id",
      "intimacy_value",
      "can_get_image",
      "scenario",
      "name",
      "card_num",
      "personality",
      "point",
      "gender",
      "is_collect",
      "background",
      "background_img",
      "chat_name",
      "is_public",
      "chat_gender",
      "chat_dec",
      "category",
      "creator_id",
      "creator_name",
      "tag_list",
      "roles_detail",
      "card_list",
  )

  /**
   * Shared by all 15 string-valued keys, including tag_list; Moshi's built-in String adapter
   * returns null for a JSON null, which fromJson then turns into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "cacheId")

  /**
   * Shared by the 10 integer keys, while the boolean adapter below serves the 2 boolean keys.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "createType")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "canGetImage")

  /**
   * Built from a parameterized List type so Moshi can resolve the element adapter for
   * GroupRolesDetail; the next adapter does the same for RoleCard.
   */
  private val rolesDetailAdapter: JsonAdapter<List<GroupRolesDetail>> =
      moshi.adapter<List<GroupRolesDetail>>(Types.newParameterizedType(List::class.java,
      GroupRolesDetail::class.java), emptySet(), "rolesDetail")

  private val cardsAdapter: JsonAdapter<List<RoleCard>> = moshi.adapter<List<RoleCard>>(Types.newParameterizedType(List::class.java,
      RoleCard::class.java), emptySet(), "cards")

  @Volatile
  private var constructorRef: Constructor<GroupProfile>? = null

  /**
   * Capacity 34 equals the result's length: 21 characters for the prefix, 12 for the type name and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("GroupProfile").append(')')
    }

  /**
   * Reads one JSON object; unknown keys are skipped, a key that appears twice keeps its last
   * value, and a known key holding JSON null raises a JsonDataException naming both the property
   * and the JSON key.
   */
  override fun fromJson(reader: JsonReader): GroupProfile {
    var cacheId: String? = null
    var avatar: String? = null
    var groupName: String? = null
    var groupAvatar: String? = null
    var describe: String? = null
    var coverImage: String? = null
    // Int and Boolean locals start at 0 and false rather than null so that, on the reflective
    // path, every absent primitive can still be unboxed into its parameter; the constructor
    // ignores these placeholders because their mask bits remain set.
    var createType: Int? = 0
    var groupId: Int? = 0
    var intimacyValue: Int? = 0
    var canGetImage: Boolean? = false
    var scenario: String? = null
    var name: String? = null
    var cardNum: Int? = 0
    var personality: String? = null
    var point: Int? = 0
    var gender: Int? = 0
    var isCollect: Int? = 0
    var background: String? = null
    var backgroundImage: String? = null
    var chatName: String? = null
    var isPublic: Boolean? = false
    var chatGender: Int? = 0
    var chatDec: String? = null
    var category: Int? = 0
    var creatorId: Int? = 0
    var creatorName: String? = null
    var roleTag: String? = null
    var rolesDetail: List<GroupRolesDetail>? = null
    var cards: List<RoleCard>? = null
    // Each cleared bit marks a property read from JSON; properties whose bit stays set take the constructor default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name outside the table.
      when (reader.selectName(options)) {
        0 -> {
          // Every branch follows this pattern: decode, throw on null, then clear the mask bit
          // whose position equals the branch number.
          cacheId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("cacheId", "cache_id",
              reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          avatar = stringAdapter.fromJson(reader) ?: throw unexpectedNull("avatar", "avatar",
              reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          groupName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("groupName", "group_name", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          groupAvatar = stringAdapter.fromJson(reader) ?: throw
              unexpectedNull("groupAvatar", "group_avatar", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          describe = stringAdapter.fromJson(reader) ?: throw unexpectedNull("describe", "describe",
              reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          coverImage = stringAdapter.fromJson(reader) ?: throw unexpectedNull("coverImage", "cover_image", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          createType = intAdapter.fromJson(reader) ?: throw unexpectedNull("createType",
              "create_type", reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          // The JSON key "id" is stored in the local groupId but is reported as property "id" and
          // passed as the id argument.
          groupId = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          intimacyValue = intAdapter.fromJson(reader) ?: throw unexpectedNull("intimacyValue",
              "intimacy_value", reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          canGetImage = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("canGetImage", "can_get_image", reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          scenario = stringAdapter.fromJson(reader) ?: throw unexpectedNull("scenario",
              "scenario", reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          cardNum = intAdapter.fromJson(reader) ?: throw unexpectedNull("cardNum", "card_num", reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          personality = stringAdapter.fromJson(reader) ?: throw unexpectedNull("personality",
              "personality", reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          point = intAdapter.fromJson(reader) ?: throw unexpectedNull("point", "point", reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          gender = intAdapter.fromJson(reader) ?: throw unexpectedNull("gender", "gender", reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          isCollect = intAdapter.fromJson(reader) ?: throw unexpectedNull("isCollect",
              "is_collect", reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          background = stringAdapter.fromJson(reader) ?: throw unexpectedNull("background",
              "background", reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          backgroundImage = stringAdapter.fromJson(reader) ?: throw
              unexpectedNull("backgroundImage", "background_img", reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          chatName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("chatName",
              "chat_name", reader)
          mask0 = mask0 and (1 shl 19).inv()
        }
        20 -> {
          isPublic = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isPublic",
              "is_public", reader)
          mask0 = mask0 and (1 shl 20).inv()
        }
        21 -> {
          chatGender = intAdapter.fromJson(reader) ?: throw unexpectedNull("chatGender",
              "chat_gender", reader)
          mask0 = mask0 and (1 shl 21).inv()
        }
        22 -> {
          chatDec = stringAdapter.fromJson(reader) ?: throw unexpectedNull("chatDec", "chat_dec",
              reader)
          mask0 = mask0 and (1 shl 22).inv()
        }
        23 -> {
          category = intAdapter.fromJson(reader) ?: throw unexpectedNull("category", "category",
              reader)
          mask0 = mask0 and (1 shl 23).inv()
        }
        24 -> {
          creatorId = intAdapter.fromJson(reader) ?: throw unexpectedNull("creatorId",
              "creator_id", reader)
          mask0 = mask0 and (1 shl 24).inv()
        }
        25 -> {
          creatorName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("creatorName",
              "creator_name", reader)
          mask0 = mask0 and (1 shl 25).inv()
        }
        26 -> {
          // tag_list is decoded with the string adapter, so its JSON value must be a string; a
          // JSON array here makes stringAdapter throw.
          roleTag = stringAdapter.fromJson(reader) ?: throw unexpectedNull("roleTag", "tag_list",
              reader)
          mask0 = mask0 and (1 shl 26).inv()
        }
        27 -> {
          // Reads the whole JSON array with its elements; an empty array yields an empty list,
          // while null is rejected like every other key.
          rolesDetail = rolesDetailAdapter.fromJson(reader) ?: throw
              unexpectedNull("rolesDetail", "roles_detail", reader)
          mask0 = mask0 and (1 shl 27).inv()
        }
        28 -> {
          cards = cardsAdapter.fromJson(reader) ?: throw unexpectedNull("cards", "card_list", reader)
          mask0 = mask0 and (1 shl 28).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the entire value, nested objects or arrays included, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the caller's reader is left positioned after this object.
    reader.endObject()
    // The mask starts as -1 and only bits 0 to 28 are ever cleared, so it equals 0xe0000000 (bits
    // 29 to 31 set) exactly when all 29 keys were read. If only cache_id is missing, bit 0 stays
    // set, the mask is 0xe0000001 and the reflective path runs. On the direct path the casts
    // cannot fail because every branch rejected null.
    if (mask0 == 0xe0000000.toInt()) {
      // Every property was present, so the primary constructor can be used directly.
      return GroupProfile(
          cacheId = cacheId as String,
          avatar = avatar as String,
          groupName = groupName as String,
          groupAvatar = groupAvatar as String,
          describe = describe as String,
          coverImage = coverImage as String,
          createType = createType as Int,
          id = groupId as Int,
          intimacyValue = intimacyValue as Int,
          canGetImage = canGetImage as Boolean,
          scenario = scenario as String,
          name = name as String,
          cardNum = cardNum as Int,
          personality = personality as String,
          point = point as Int,
          gender = gender as Int,
          isCollect = isCollect as Int,
          background = background as String,
          backgroundImage = backgroundImage as String,
          chatName = chatName as String,
          isPublic = isPublic as Boolean,
          chatGender = chatGender as Int,
          chatDec = chatDec as String,
          category = category as Int,
          creatorId = creatorId as Int,
          creatorName = creatorName as String,
          roleTag = roleTag as String,
          rolesDetail = rolesDetail as List<GroupRolesDetail>,
          cards = cards as List<RoleCard>,
      )
    } else {
      // Some properties are missing: use the synthetic defaults constructor with the mask.
      val localConstructor: Constructor<GroupProfile> = this.constructorRef
          ?: GroupProfile::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Int::class.java,
              Int::class.java,
              Int::class.java,
              Boolean::class.java,
              String::class.java,
              String::class.java,
              Int::class.java,
              String::class.java,
              Int::class.java,
              Int::class.java,
              Int::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Boolean::class.java,
              Int::class.java,
              String::class.java,
              Int::class.java,
              Int::class.java,
              String::class.java,
              String::class.java,
              List::class.java,
              List::class.java,
              Int::class.java,
              Util.DEFAULT_CONSTRUCTOR_MARKER,
          ).also { this.constructorRef = it }
      // Arguments are the 29 property values in declaration order, then the mask telling the
      // constructor which values to replace with defaults, then null for the marker parameter.
      // Absent string and list properties are passed as null and discarded for their set bits.
      // Exceptions thrown inside the constructor arrive wrapped in InvocationTargetException.
      return localConstructor.newInstance(
          cacheId,
          avatar,
          groupName,
          groupAvatar,
          describe,
          coverImage,
          createType,
          groupId,
          intimacyValue,
          canGetImage,
          scenario,
          name,
          cardNum,
          personality,
          point,
          gender,
          isCollect,
          background,
          backgroundImage,
          chatName,
          isPublic,
          chatGender,
          chatDec,
          category,
          creatorId,
          creatorName,
          roleTag,
          rolesDetail,
          cards,
          mask0,
          null,
      )
    }
  }

  /**
   * Writes every property unconditionally in the same key order as options, so JSON produced here
   * carries all 29 keys and, when read back, takes the direct constructor path.
   */
  override fun toJson(writer: JsonWriter, value: GroupProfile?) {
    // A null profile is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cache_id")
    stringAdapter.toJson(writer, value.cacheId)
    writer.name("avatar")
    stringAdapter.toJson(writer, value.avatar)
    writer.name("group_name")
    stringAdapter.toJson(writer, value.groupName)
    writer.name("group_avatar")
    stringAdapter.toJson(writer, value.groupAvatar)
    writer.name("describe")
    stringAdapter.toJson(writer, value.describe)
    writer.name("cover_image")
    stringAdapter.toJson(writer, value.coverImage)
    writer.name("create_type")
    intAdapter.toJson(writer, value.createType)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("intimacy_value")
    intAdapter.toJson(writer, value.intimacyValue)
    writer.name("can_get_image")
    booleanAdapter.toJson(writer, value.canGetImage)
    writer.name("scenario")
    stringAdapter.toJson(writer, value.scenario)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("card_num")
    intAdapter.toJson(writer, value.cardNum)
    writer.name("personality")
    stringAdapter.toJson(writer, value.personality)
    writer.name("point")
    intAdapter.toJson(writer, value.point)
    writer.name("gender")
    intAdapter.toJson(writer, value.gender)
    writer.name("is_collect")
    intAdapter.toJson(writer, value.isCollect)
    writer.name("background")
    stringAdapter.toJson(writer, value.background)
    writer.name("background_img")
    stringAdapter.toJson(writer, value.backgroundImage)
    writer.name("chat_name")
    stringAdapter.toJson(writer, value.chatName)
    writer.name("is_public")
    booleanAdapter.toJson(writer, value.isPublic)
    writer.name("chat_gender")
    intAdapter.toJson(writer, value.chatGender)
    writer.name("chat_dec")
    stringAdapter.toJson(writer, value.chatDec)
    writer.name("category")
    intAdapter.toJson(writer, value.category)
    writer.name("creator_id")
    intAdapter.toJson(writer, value.creatorId)
    writer.name("creator_name")
    stringAdapter.toJson(writer, value.creatorName)
    writer.name("tag_list")
    // roleTag goes back out under tag_list as a plain string, matching how fromJson reads it.
    stringAdapter.toJson(writer, value.roleTag)
    writer.name("roles_detail")
    rolesDetailAdapter.toJson(writer, value.rolesDetail)
    writer.name("card_list")
    cardsAdapter.toJson(writer, value.cards)
    writer.endObject()
  }
}
