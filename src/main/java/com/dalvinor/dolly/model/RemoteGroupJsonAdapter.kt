/*
 * Converts RemoteGroup to and from a JSON object with Moshi, mapping each snake_case key to its
 * property. fromJson matches keys through the options table and reads each value with an adapter
 * shared by all properties of that type. It records which keys appeared in a bit mask. If every
 * key appeared, it calls the primary constructor. Otherwise it calls the Kotlin defaults
 * constructor, which it finds by reflection and caches. toJson always writes all sixteen keys in
 * table order.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The sub-adapters are resolved once from the given Moshi instance and reused for every read and
 * write.
 */
class RemoteGroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RemoteGroup>() {
    /**
     * Key order fixes the index that selectName returns. Index i selects branch i in fromJson and
     * bit 1 shl i of mask0, and it must also match the position of the RemoteGroup constructor
     * parameter. Adding or reordering a key means changing all of these together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("background", "card_num", "category", "collect_num", "create_type",
            "group_avatar", "id", "name", "opening_guests", "privacy", "role_group_id",
            "roles_detail", "roles_relationship", "show_background", "status", "type")

    /**
     * Used for all four String properties (background, groupAvatar, name, showBackground), despite
     * its name.
     */
    private val backgroundAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "background")

    /**
     * Used for all nine Int properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "cardNum")

    /**
     * A parameterized List type is needed so that Moshi picks the element adapter for
     * OpeningGuests; the next two adapters are built the same way.
     */
    private val openingGuestsAdapter: JsonAdapter<List<OpeningGuests>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OpeningGuests::class.java),
        emptySet(), "openingGuests")

    private val rolesDetailAdapter: JsonAdapter<List<GroupRolesDetail>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GroupRolesDetail::class.java),
        emptySet(), "rolesDetail")

    private val rolesRelationshipAdapter: JsonAdapter<List<RelationParams>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RelationParams::class.java),
        emptySet(), "rolesRelationship")

    @Volatile
    private var constructorCache: Constructor<RemoteGroup>? = null

    override fun fromJson(reader: JsonReader): RemoteGroup {
        // Starts with all 32 bits set. Each property that is read clears bit 1 shl index, so any
        // set bit among the low 16 marks a property that was absent and must take its default.
        var mask0 = -0x1
        var backgroundField: String? = null
        // This 0 is only a placeholder, as are the nulls for Strings and Lists. A value counts
        // only once its bit is cleared; otherwise the defaults constructor ignores it.
        var cardNumField: Int? = 0
        var categoryField: Int? = 0
        var collectNumField: Int? = 0
        var createTypeField: Int? = 0
        var groupAvatarField: String? = null
        var idField: Int? = 0
        var nameField: String? = null
        var openingGuestsField: List<OpeningGuests>? = null
        var privacyField: Int? = 0
        var roleGroupIdField: Int? = 0
        var rolesDetailField: List<GroupRolesDetail>? = null
        var rolesRelationshipField: List<RelationParams>? = null
        var showBackgroundField: String? = null
        var statusField: Int? = 0
        var typeField: Int? = 0
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the options index of the next key, or -1 when the key is not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unknown name unread, so the name and then its value are
                    // skipped. Unknown keys are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null throws a JsonDataException that names the property and
                    // the key, whereas an absent key falls back to its default. A repeated key
                    // overwrites the earlier value.
                    backgroundField = backgroundAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "background", "background", reader)
                    // Clears bit 0 for option index 0; the later branches clear 0x2 up to 0x8000
                    // in the same way.
                    mask0 = mask0 and (0x1.inv())
                }

                1 -> {
                    cardNumField = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cardNum", "card_num", reader)
                    mask0 = mask0 and (0x2.inv())
                }

                2 -> {
                    categoryField = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "category", "category", reader)
                    mask0 = mask0 and (0x4.inv())
                }

                3 -> {
                    collectNumField = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "collectNum", "collect_num", reader)
                    mask0 = mask0 and (0x8.inv())
                }

                4 -> {
                    createTypeField = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createType", "create_type", reader)
                    mask0 = mask0 and (0x10.inv())
                }

                5 -> {
                    groupAvatarField = backgroundAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "groupAvatar", "group_avatar", reader)
                    mask0 = mask0 and (0x20.inv())
                }

                6 -> {
                    idField = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                    mask0 = mask0 and (0x40.inv())
                }

                7 -> {
                    nameField = backgroundAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name", "name", reader)
                    mask0 = mask0 and (0x80.inv())
                }

                8 -> {
                    openingGuestsField = openingGuestsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "openingGuests", "opening_guests", reader)
                    mask0 = mask0 and (0x100.inv())
                }

                9 -> {
                    privacyField = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "privacy", "privacy", reader)
                    mask0 = mask0 and (0x200.inv())
                }

                10 -> {
                    roleGroupIdField = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "roleGroupId", "role_group_id", reader)
                    mask0 = mask0 and (0x400.inv())
                }

                11 -> {
                    rolesDetailField = rolesDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "rolesDetail", "roles_detail", reader)
                    mask0 = mask0 and (0x800.inv())
                }

                12 -> {
                    rolesRelationshipField = rolesRelationshipAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "rolesRelationship", "roles_relationship", reader)
                    mask0 = mask0 and (0x1000.inv())
                }

                13 -> {
                    showBackgroundField = backgroundAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "showBackground", "show_background", reader)
                    mask0 = mask0 and (0x2000.inv())
                }

                14 -> {
                    statusField = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status", "status", reader)
                    mask0 = mask0 and (0x4000.inv())
                }

                15 -> {
                    typeField = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type", reader)
                    mask0 = mask0 and (0x8000.inv())
                }
            }
        }
        reader.endObject()
        // All 16 properties were present, so no defaults are needed
        if (mask0 == 0xffff0000.toInt()) {
            // By this point every placeholder has been replaced by a value read from JSON, so each
            // !! holds.
            return RemoteGroup(backgroundField!!, cardNumField!!, categoryField!!, collectNumField!!, createTypeField!!, groupAvatarField!!,
                idField!!, nameField!!, openingGuestsField!!, privacyField!!, roleGroupIdField!!,
                rolesDetailField!!, rolesRelationshipField!!, showBackgroundField!!, statusField!!, typeField!!)
        }
        // Reads the volatile field once, so that the null check and the call see the same value.
        var localConstructor = constructorCache
        if (localConstructor == null) {
            // Kotlin's synthetic defaults constructor takes the sixteen properties in declaration
            // order, then an Int mask and a DefaultConstructorMarker: eighteen parameters in all.
            localConstructor = RemoteGroup::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                String::class.java, List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorCache = localConstructor
        }
        // For each parameter whose mask bit is set, the constructor uses its default and ignores
        // the placeholder passed in. For example, JSON holding only id and name gives mask0 = -1
        // and ~0x40 and ~0x80 = 0xffffff3f, so those two values come from the JSON and the other
        // fourteen from defaults. The marker is passed as null.
        return localConstructor.newInstance(backgroundField, cardNumField, categoryField, collectNumField, createTypeField, groupAvatarField, idField, nameField, openingGuestsField, privacyField, roleGroupIdField, rolesDetailField, rolesRelationshipField, showBackgroundField, statusField, typeField, mask0, null)
    }

    /**
     * Every key is written, even when its value equals the default. Output read back by fromJson
     * therefore always takes the primary-constructor path.
     */
    override fun toJson(writer: JsonWriter, value: RemoteGroup?) {
        // A null RemoteGroup is rejected here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("background")
        backgroundAdapter.toJson(writer, value.background)
        writer.name("card_num")
        intAdapter.toJson(writer, value.cardNum)
        writer.name("category")
        intAdapter.toJson(writer, value.category)
        writer.name("collect_num")
        intAdapter.toJson(writer, value.collectNum)
        writer.name("create_type")
        intAdapter.toJson(writer, value.createType)
        writer.name("group_avatar")
        backgroundAdapter.toJson(writer, value.groupAvatar)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        backgroundAdapter.toJson(writer, value.name)
        writer.name("opening_guests")
        openingGuestsAdapter.toJson(writer, value.openingGuests)
        writer.name("privacy")
        intAdapter.toJson(writer, value.privacy)
        writer.name("role_group_id")
        intAdapter.toJson(writer, value.roleGroupId)
        writer.name("roles_detail")
        rolesDetailAdapter.toJson(writer, value.rolesDetail)
        writer.name("roles_relationship")
        rolesRelationshipAdapter.toJson(writer, value.rolesRelationship)
        writer.name("show_background")
        backgroundAdapter.toJson(writer, value.showBackground)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * 33 is the exact length of the returned text and is used as the builder's starting capacity.
     */
    override fun toString(): String {
        return buildString(33) { append("GeneratedJsonAdapter(RemoteGroup)") }
    }
}
