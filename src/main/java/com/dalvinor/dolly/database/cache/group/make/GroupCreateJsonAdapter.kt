/*
 * Converts GroupCreate to and from JSON objects that use the entity's snake_case keys. fromJson
 * accepts keys in any order, matching each name against a prebuilt options table and reading each
 * value with a per-type adapter taken from Moshi at construction. It records which keys it has
 * seen in a bit mask. If all fourteen were present it calls the primary constructor; otherwise it
 * finds the Kotlin default-arguments constructor by reflection once, caches it in constructorRef
 * and passes it the mask so that absent fields take their declared defaults. toJson always writes
 * all fourteen keys in one fixed order.
 */
package com.dalvinor.dolly.database.cache.group.make

import com.dalvinor.dolly.model.GroupRolesDetail
import com.dalvinor.dolly.model.Image
import com.dalvinor.dolly.model.OpeningGuests
import com.dalvinor.dolly.model.RelationParams
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroupCreateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupCreate>() {
    /**
     * selectName returns a name's index in this table, so the order here must match the when
     * branches in fromJson (0 is role_group_id, 13 is create_time); inserting a name in the middle
     * would shift every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("role_group_id", "group_name",
        "describe", "background", "relationship", "category", "group_avatar", "is_public", "nsfw",
        "create_type", "opening_guests", "image_list", "roles_detail", "create_time")
    /**
     * This one Int adapter is shared by groupId, category, nsfw and createType.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "groupId")
    /**
     * This one String adapter is shared by groupName, describe, background and groupAvatar.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "groupName")
    /**
     * The list adapters are built from parameterized types, so each element is decoded as its real
     * model class.
     */
    private val relationshipAdapter: JsonAdapter<List<RelationParams>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        RelationParams::class.java), emptySet(), "relationship")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isPublic")
    private val openingGuestsAdapter: JsonAdapter<List<OpeningGuests>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        OpeningGuests::class.java), emptySet(), "openingGuests")
    private val imageListAdapter: JsonAdapter<List<Image>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Image::class.java), emptySet(), "imageList")
    private val rolesDetailAdapter: JsonAdapter<List<GroupRolesDetail>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, GroupRolesDetail::class.java), emptySet(), "rolesDetail")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "createTime")

    @Volatile
    private var constructorRef: Constructor<GroupCreate>? = null

    /**
     * The locals start as placeholders: 0, false or 0L for primitives and null for objects. For a
     * key that was never read, the synthetic constructor receives that placeholder but ignores it,
     * because the field's bit in _tags is still set.
     */
    override fun fromJson(reader: JsonReader): GroupCreate {
        var groupId: Int? = 0
        var groupName: String? = null
        var describe: String? = null
        // scenario holds the value of the "background" key and is passed on as the background
        // parameter.
        var scenario: String? = null
        var relationship: List<RelationParams>? = null
        var category: Int? = 0
        var groupAvatar: String? = null
        var isPublic: Boolean? = false
        var nsfw: Int? = 0
        var createType: Int? = 0
        var openingGuests: List<OpeningGuests>? = null
        var imageList: List<Image>? = null
        var rolesDetail: List<GroupRolesDetail>? = null
        var createTime: Long? = 0L
        // One bit per constructor parameter; a cleared bit means the value was read
        var _tags = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that is not in options gives -1, and its value is skipped, so extra keys in
            // the input do not cause a failure.
            when(reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default; only a
                    // missing key gets the default.
                    groupId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("groupId",
                            "role_group_id", reader)
                    // Each branch clears its own bit i by ANDing with -(2^i)-1. For example, -2
                    // clears bit 0 here, and category (index 5) uses -33, which is ~32.
                    _tags = _tags and -2
                }

                1 -> {
                    groupName = stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("groupName", "group_name", reader)
                    _tags = _tags and -3
                }

                2 -> {
                    describe = stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("describe", "describe",
                            reader)
                    _tags = _tags and -5
                }

                3 -> {
                    scenario = stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("scenario", "background", reader)
                    _tags = _tags and -9
                }

                4 -> {
                    relationship = relationshipAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("relationship", "relationship",
                            reader)
                    _tags = _tags and -17
                }

                5 -> {
                    category = intAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("category", "category", reader)
                    _tags = _tags and -33
                }

                6 -> {
                    groupAvatar = stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("groupAvatar", "group_avatar", reader)
                    _tags = _tags and -65
                }

                7 -> {
                    isPublic = booleanAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("isPublic", "is_public", reader)
                    _tags = _tags and -129
                }

                8 -> {
                    nsfw = intAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("nsfw", "nsfw", reader)
                    _tags = _tags and -257
                }

                9 -> {
                    createType = intAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("createType", "create_type", reader)
                    _tags = _tags and -513
                }

                10 -> {
                    openingGuests = openingGuestsAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("openingGuests", "opening_guests", reader)
                    _tags = _tags and -1025
                }

                11 -> {
                    imageList = imageListAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("imageList", "image_list", reader)
                    _tags = _tags and -2049
                }

                12 -> {
                    rolesDetail = rolesDetailAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("rolesDetail", "roles_detail", reader)
                    _tags = _tags and -4097
                }

                13 -> {
                    createTime = longAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("createTime", "create_time", reader)
                    _tags = _tags and -8193
                }
            }
        }
        reader.endObject()
        // -16384 is ~(2^14 - 1), meaning all fourteen low bits are cleared. If only nsfw (bit 8)
        // is missing, _tags is -16384 + 256 = -16128, so the reflective branch runs.
        if (_tags == -16384) {
            // Every parameter was read, so the primary constructor can be called directly
            return GroupCreate(
                groupId = groupId as Int,
                groupName = groupName as String,
                describe = describe as String,
                background = scenario as String,
                relationship = relationship as List<RelationParams>,
                category = category as Int,
                groupAvatar = groupAvatar as String,
                isPublic = isPublic as Boolean,
                nsfw = nsfw as Int,
                createType = createType as Int,
                openingGuests = openingGuests as List<OpeningGuests>,
                imageList = imageList as List<Image>,
                rolesDetail = rolesDetail as List<GroupRolesDetail>,
                createTime = createTime as Long
            )
        } else {
            // Missing values fall back to the defaults of the synthetic constructor
            val declaredConstructor = this.constructorRef
                ?: GroupCreate::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments are the fourteen values in primary-constructor order, then the mask,
            // then null for the DefaultConstructorMarker. The parameter types in
            // getDeclaredConstructor must follow that same order, or the lookup fails.
            return declaredConstructor.newInstance(
                groupId, groupName, describe, scenario, relationship,
                category, groupAvatar, isPublic, nsfw, createType, openingGuests, imageList,
                rolesDetail, createTime, _tags, null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: GroupCreate?,
    ) {
        // A null GroupCreate cannot be written; callers wrap the adapter with nullSafe() when they
        // need null output.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in " + ".nullSafe()" + " to write nullable values.")
        } else {
            // Every field is written, including empty lists, so reading the output back sets every
            // bit and takes the direct-constructor path.
            writer.beginObject()
            writer.name("role_group_id")
            intAdapter.toJson(writer, value.groupId)
            writer.name("group_name")
            stringAdapter.toJson(writer, value.groupName)
            writer.name("describe")
            stringAdapter.toJson(writer, value.describe)
            writer.name("background")
            stringAdapter.toJson(writer, value.background)
            writer.name("relationship")
            relationshipAdapter.toJson(writer, value.relationship)
            writer.name("category")
            intAdapter.toJson(writer, value.category)
            writer.name("group_avatar")
            stringAdapter.toJson(writer, value.groupAvatar)
            writer.name("is_public")
            booleanAdapter.toJson(writer, value.isPublic)
            writer.name("nsfw")
            intAdapter.toJson(writer, value.nsfw)
            writer.name("create_type")
            intAdapter.toJson(writer, value.createType)
            writer.name("opening_guests")
            openingGuestsAdapter.toJson(writer, value.openingGuests)
            writer.name("image_list")
            imageListAdapter.toJson(writer, value.imageList)
            writer.name("roles_detail")
            rolesDetailAdapter.toJson(writer, value.rolesDetail)
            writer.name("create_time")
            longAdapter.toJson(writer, value.createTime)
            writer.endObject()
        }
    }

    /**
     * The capacity of 33 is exactly the length of the fixed string appended.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(GroupCreate)")
    }
}
