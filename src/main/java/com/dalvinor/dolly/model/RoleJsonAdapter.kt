/*
 * Converts JSON objects to `Role` instances and back using Moshi. The constructor asks the Moshi
 * instance for one delegate adapter per property type. `fromJson` maps each key through `options`
 * to a `when` branch, hands the value to the matching delegate, and clears one bit of a mask for
 * each of the 27 properties it reads. It then builds `Role` with the primary constructor when
 * every key was present. Otherwise it uses a defaults constructor, looked up by reflection and
 * cached in `constructorRef`. `toJson` writes the same properties in the same key order through
 * the same delegates.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only while the delegate adapter fields are initialised. It is not
 * kept as a field, so every later lookup goes through those fields.
 */
internal class RoleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Role>() {

    /**
     * Each name's position is the index that `selectName` returns, so it picks the `when` branch
     * and the mask bit (bit number equals index). For example, `card_num` at index 3 clears `0x8`.
     * Inserting or moving a name means renumbering both the branches and the bit constants.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "avatar",
            "avatar_detail",
            "background_img",
            "card_num",
            "collect_num",
            "cover_image",
            "first_message",
            "description",
            "gender",
            "id",
            "intimacy_value",
            "is_collect",
            "is_vip",
            "name",
            "personality",
            "point",
            "role_id",
            "scenario",
            "show_id",
            "tag_list",
            "type",
            "user_id",
            "user_info",
            "r_type",
            "roles_detail",
            "chat_example",
            "status",
        )

    /**
     * Delegates are resolved once here rather than per call, so a missing adapter for `Avatar`,
     * `Cover` or the other nested types fails when this adapter is created.
     */
    private val avatarAdapter: JsonAdapter<Avatar> = moshi.adapter<Avatar>(Avatar::class.java,
        kotlin.collections.emptySet(), "avatar")

    /**
     * This one adapter is shared by all nine `String` properties, not just `avatarDetail`.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        kotlin.collections.emptySet(), "avatarDetail")

    /**
     * `Int::class.java` is the primitive int class, and this adapter serves all twelve `Int`
     * properties, from `card_num` through `status`.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        kotlin.collections.emptySet(), "cardNum")

    private val coverAdapter: JsonAdapter<Cover> = moshi.adapter<Cover>(Cover::class.java,
        kotlin.collections.emptySet(), "coverImage")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        kotlin.collections.emptySet(), "isCollect")

    /**
     * `Types.newParameterizedType` builds the `List<TagList>` type, so Moshi supplies a collection
     * adapter that reads every element with the `TagList` adapter.
     */
    private val tagListAdapter: JsonAdapter<List<TagList>> = moshi.adapter<List<TagList>>(Types.newParameterizedType(List::class.java, TagList::class.java), kotlin.collections.emptySet(),
    "tagList")

    /**
     * This adapter handles the `Name` type, which only `user_info` uses. The `name` key itself is
     * a string and goes through `stringAdapter`.
     */
    private val nameAdapter: JsonAdapter<Name> = moshi.adapter<Name>(Name::class.java,
        kotlin.collections.emptySet(), "userInfo")

    private val rolesDetailAdapter: JsonAdapter<List<GroupRolesDetail>> = moshi.adapter<List<GroupRolesDetail>>(Types.newParameterizedType(List::class.java, GroupRolesDetail::class.java), kotlin.collections.emptySet(),
    "rolesDetail")

    // Cached synthetic constructor that fills in defaults for absent properties.
    @Volatile
    private var constructorRef: Constructor<Role>? = null

    /**
     * Reads exactly one JSON object. Keys may arrive in any order, unknown keys are dropped, and
     * absent keys leave their mask bit set so the `Role` default applies later.
     */
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): Role {
        // Reference-typed properties start null. If their key never appears, that null reaches the
        // defaults constructor, which ignores it because the bit is still set.
        var avatar: Avatar? = null
        var avatarDetail: String? = null
        var backgroundImg: String? = null
        // Primitive-typed locals start at 0 or false instead of null. `newInstance` must unbox
        // every argument for int and boolean parameters, even those the mask tells the constructor
        // to replace.
        var cardNum: Int? = 0
        var collectNum: Int? = 0
        var coverImage: Cover? = null
        var firstMessage: String? = null
        var description: String? = null
        var gender: Int? = 0
        var id: Int? = 0
        var intimacyValue: Int? = 0
        var isCollect: Boolean? = false
        var isVip: Int? = 0
        var name: String? = null
        var personality: String? = null
        var point: Int? = 0
        var roleId: Int? = 0
        var scenario: String? = null
        var showId: String? = null
        var tagList: List<TagList>? = null
        var type: Int? = 0
        var userId: Int? = 0
        var userInfo: Name? = null
        var rType: Int? = 0
        var rolesDetail: List<GroupRolesDetail>? = null
        var chatExample: String? = null
        var status: Int? = 0
        // Each cleared bit marks a property that was read from the JSON.
        var mask0 = -1
        // The reader must be positioned at an object start, or Moshi throws before any property is
        // read.
        reader.beginObject()
        while (reader.hasNext()) {
            // `selectName` returns the index of the key in `options`, or -1 if it is not listed. A
            // repeated key runs its branch again, so the last value wins and its bit stays
            // cleared.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is rejected with the exception that `unexpectedNull` builds from
                    // the Kotlin property name, the JSON key and the reader path. A missing key,
                    // by contrast, is not an error.
                    avatar = avatarAdapter.fromJson(reader) ?: throw unexpectedNull("avatar",
                        "avatar", reader)
                    // `0x1.inv()` has every bit set except bit 0, so the `and` clears only
                    // avatar's bit and keeps bits cleared by earlier keys.
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    avatarDetail = stringAdapter.fromJson(reader) ?: throw unexpectedNull("avatarDetail",
                        "avatar_detail", reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    backgroundImg = stringAdapter.fromJson(reader) ?: throw unexpectedNull("backgroundImg",
                        "background_img", reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    cardNum = intAdapter.fromJson(reader) ?: throw unexpectedNull("cardNum", "card_num",
                        reader)
                    // For example, starting from -1 (`0xFFFFFFFF`), reading `card_num` alone
                    // leaves `mask0` at `0xFFFFFFF7`.
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    collectNum = intAdapter.fromJson(reader) ?: throw unexpectedNull("collectNum",
                        "collect_num", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    coverImage = coverAdapter.fromJson(reader) ?: throw unexpectedNull("coverImage",
                        "cover_image", reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    firstMessage = stringAdapter.fromJson(reader) ?: throw unexpectedNull("firstMessage",
                        "first_message", reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    description = stringAdapter.fromJson(reader) ?: throw unexpectedNull("description",
                        "description", reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    gender = intAdapter.fromJson(reader) ?: throw unexpectedNull("gender", "gender",
                        reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    intimacyValue = intAdapter.fromJson(reader) ?: throw unexpectedNull("intimacyValue",
                        "intimacy_value", reader)
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    // `is_collect` is the only boolean property and must be a JSON true or false.
                    // A null throws like the others.
                    isCollect = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isCollect",
                        "is_collect", reader)
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    isVip = intAdapter.fromJson(reader) ?: throw unexpectedNull("isVip", "is_vip",
                        reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name",
                        reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> {
                    personality = stringAdapter.fromJson(reader) ?: throw unexpectedNull("personality",
                        "personality", reader)
                    mask0 = mask0 and 0x4000.inv()
                }

                15 -> {
                    point = intAdapter.fromJson(reader) ?: throw unexpectedNull("point", "point",
                        reader)
                    mask0 = mask0 and 0x8000.inv()
                }

                16 -> {
                    roleId = intAdapter.fromJson(reader) ?: throw unexpectedNull("roleId", "role_id",
                        reader)
                    mask0 = mask0 and 0x10000.inv()
                }

                17 -> {
                    scenario = stringAdapter.fromJson(reader) ?: throw unexpectedNull("scenario",
                        "scenario", reader)
                    mask0 = mask0 and 0x20000.inv()
                }

                18 -> {
                    showId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("showId", "show_id",
                        reader)
                    mask0 = mask0 and 0x40000.inv()
                }

                19 -> {
                    // An empty JSON array is accepted and gives an empty list. Only an explicit
                    // null throws.
                    tagList = tagListAdapter.fromJson(reader) ?: throw unexpectedNull("tagList",
                        "tag_list", reader)
                    mask0 = mask0 and 0x80000.inv()
                }

                20 -> {
                    type = intAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x100000.inv()
                }

                21 -> {
                    userId = intAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "user_id",
                        reader)
                    mask0 = mask0 and 0x200000.inv()
                }

                22 -> {
                    // `user_info` is parsed as a `Name` object through `nameAdapter`.
                    userInfo = nameAdapter.fromJson(reader) ?: throw unexpectedNull("userInfo",
                        "user_info", reader)
                    mask0 = mask0 and 0x400000.inv()
                }

                23 -> {
                    rType = intAdapter.fromJson(reader) ?: throw unexpectedNull("rType", "r_type",
                        reader)
                    mask0 = mask0 and 0x800000.inv()
                }

                24 -> {
                    // The nested role list uses its own parameterized adapter, so each element is
                    // parsed as a `GroupRolesDetail`.
                    rolesDetail = rolesDetailAdapter.fromJson(reader) ?: throw unexpectedNull("rolesDetail",
                        "roles_detail", reader)
                    mask0 = mask0 and 0x1000000.inv()
                }

                25 -> {
                    chatExample = stringAdapter.fromJson(reader) ?: throw unexpectedNull("chatExample",
                        "chat_example", reader)
                    mask0 = mask0 and 0x2000000.inv()
                }

                26 -> {
                    status = intAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status",
                        reader)
                    // `status` is the last property, at index 26, so `0x4000000` is the highest
                    // bit any branch clears.
                    mask0 = mask0 and 0x4000000.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // `skipName` alone would leave the value in the stream. `skipValue` consumes
                    // all of it, including nested objects and arrays, so the next `hasNext` sees
                    // the following key.
                    reader.skipValue()
                }
            }
        }
        // `endObject` consumes the closing brace and throws if the object holds more than was
        // read.
        reader.endObject()
        // The 27 properties use bits 0 to 26. Bits 27 to 31 are never cleared, so `0xf8000000`
        // (only those five bits set) means every key was read. If only `status` is missing, bit 26
        // stays set, `mask0` is `0xfc000000`, and the else branch runs. The casts below cannot
        // fail, because every branch that cleared a bit also stored a non-null value.
        if (mask0 == 0xf8000000.toInt()) {
            // Every property was present, so the primary constructor can be used.
            return Role(
                avatar = avatar as Avatar,
                avatarDetail = avatarDetail as String,
                backgroundImg = backgroundImg as String,
                cardNum = cardNum as Int,
                collectNum = collectNum as Int,
                coverImage = coverImage as Cover,
                firstMessage = firstMessage as String,
                description = description as String,
                gender = gender as Int,
                id = id as Int,
                intimacyValue = intimacyValue as Int,
                isCollect = isCollect as Boolean,
                isVip = isVip as Int,
                name = name as String,
                personality = personality as String,
                point = point as Int,
                roleId = roleId as Int,
                scenario = scenario as String,
                showId = showId as String,
                tagList = tagList as List<TagList>,
                type = type as Int,
                userId = userId as Int,
                userInfo = userInfo as Name,
                rType = rType as Int,
                rolesDetail = rolesDetail as List<GroupRolesDetail>,
                chatExample = chatExample as String,
                status = status as Int
            )
        } else {
            // The lookup lists the 27 property types in declaration order, then an int for the
            // mask and the `DefaultConstructorMarker` class. Primitive slots use
            // `javaPrimitiveType` so the signature matches int and boolean rather than their boxed
            // types, and lists appear erased as `List`. The result is stored in the volatile
            // `constructorRef`, so the reflection normally happens once. Two threads racing only
            // repeat the lookup and store the same constructor.
            val localConstructor: Constructor<Role> = this.constructorRef
                ?: Role::class.java.getDeclaredConstructor(
                    Avatar::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Cover::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Name::class.java,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments must follow the exact order of the lookup above. For each set bit of
            // `mask0`, the constructor ignores the passed value and uses `Role`'s default for that
            // parameter; bits 27 to 31 match no parameter. The trailing null fills the marker
            // slot. Exceptions from `newInstance` are not caught here.
            return localConstructor.newInstance(
                avatar,
                avatarDetail,
                backgroundImg,
                cardNum,
                collectNum,
                coverImage,
                firstMessage,
                description,
                gender,
                id,
                intimacyValue,
                isCollect,
                isVip,
                name,
                personality,
                point,
                roleId,
                scenario,
                showId,
                tagList,
                type,
                userId,
                userInfo,
                rType,
                rolesDetail,
                chatExample,
                status,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all 27 properties, defaults included, in the same order as `options`. The output
     * therefore always has every key, and nested objects and lists are written by their delegates.
     * A null `Role` is refused; wrapping the adapter with `nullSafe()` makes it emit JSON null
     * instead.
     */
    override fun toJson(writer: JsonWriter, value_: Role?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatar")
        avatarAdapter.toJson(writer, value_.avatar)
        writer.name("avatar_detail")
        stringAdapter.toJson(writer, value_.avatarDetail)
        writer.name("background_img")
        stringAdapter.toJson(writer, value_.backgroundImg)
        writer.name("card_num")
        intAdapter.toJson(writer, value_.cardNum)
        writer.name("collect_num")
        intAdapter.toJson(writer, value_.collectNum)
        writer.name("cover_image")
        coverAdapter.toJson(writer, value_.coverImage)
        writer.name("first_message")
        stringAdapter.toJson(writer, value_.firstMessage)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("gender")
        intAdapter.toJson(writer, value_.gender)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("intimacy_value")
        intAdapter.toJson(writer, value_.intimacyValue)
        writer.name("is_collect")
        booleanAdapter.toJson(writer, value_.isCollect)
        writer.name("is_vip")
        intAdapter.toJson(writer, value_.isVip)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("personality")
        stringAdapter.toJson(writer, value_.personality)
        writer.name("point")
        intAdapter.toJson(writer, value_.point)
        writer.name("role_id")
        intAdapter.toJson(writer, value_.roleId)
        writer.name("scenario")
        stringAdapter.toJson(writer, value_.scenario)
        writer.name("show_id")
        stringAdapter.toJson(writer, value_.showId)
        writer.name("tag_list")
        tagListAdapter.toJson(writer, value_.tagList)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("user_info")
        nameAdapter.toJson(writer, value_.userInfo)
        writer.name("r_type")
        intAdapter.toJson(writer, value_.rType)
        writer.name("roles_detail")
        rolesDetailAdapter.toJson(writer, value_.rolesDetail)
        writer.name("chat_example")
        stringAdapter.toJson(writer, value_.chatExample)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * The capacity 26 is the exact length: 21 characters for `GeneratedJsonAdapter(`, 4 for `Role`
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Role").append(')')
    }
}
