/*
 * Converts between a JSON object and a GroupDetail, mapping 27 snake_case keys to its properties
 * in both directions. At construction, Moshi supplies one child adapter for each property type,
 * and both fromJson and toJson hand every value to them. Reading walks the object once and records
 * in a bit mask which properties were present. It then calls the constructor directly when all
 * were seen, or falls back to a reflective constructor that lets GroupDetail fill in its own
 * defaults. That constructor is looked up on first need and kept in constructorRef, the only
 * mutable state the adapter holds between calls.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only by the property initializers that create the child adapters; it
 * is not kept as a field.
 */
class GroupDetailJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GroupDetail>() {
    /**
     * Position in this list is the contract for fromJson: selectName returns the index, the when
     * branches switch on it, and index i owns mask bit 1 shl i, so "card_num" at index 4 clears
     * 16. Inserting or reordering keys means renumbering the branches and the mask values
     * together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "avatar",
            "background",
            "background_img",
            "can_get_image",
            "card_num",
            "category",
            "chat_dec",
            "chat_gender",
            "chat_name",
            "chat_num",
            "cover_image",
            "create_type",
            "describe",
            "group_avatar",
            "group_avatar_detail",
            "group_name",
            "id",
            "intimacy_value",
            "is_collect",
            "is_public",
            "point",
            "roles_detail",
            "roles_relationship",
            "show_background",
            "tag_list",
            "user_id",
            "user_info",
        )

    private val avatarAdapter: JsonAdapter<Avatar> =
        moshi.adapter<Avatar>(
            Avatar::class.java,
            emptySet(),
            "avatar",
        )

    /**
     * This one String adapter serves all nine String properties; the "background" label it was
     * created with does not limit where it is used.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "background",
        )

    /**
     * Requested for the primitive boolean type, matching the primitive parameters of the
     * reflective constructor; it is shared by canGetImage and isPublic.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "canGetImage",
        )

    /**
     * Shared by all ten Int properties, id among them, and requested for the primitive int type
     * like the boolean adapter.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(
            Int::class.javaPrimitiveType,
            emptySet(),
            "cardNum",
        )

    private val coverAdapter: JsonAdapter<Cover> =
        moshi.adapter<Cover>(
            Cover::class.java,
            emptySet(),
            "coverImage",
        )

    /**
     * Built with Types.newParameterizedType so Moshi can resolve an adapter for the element type;
     * the reflective constructor lookup later sees only the erased List class.
     */
    private val rolesDetailAdapter: JsonAdapter<List<GroupRolesDetail>> =
        moshi.adapter<List<GroupRolesDetail>>(
            Types.newParameterizedType(
                List::class.java,
                GroupRolesDetail::class.java,
            ),
            emptySet(),
            "rolesDetail",
        )

    private val rolesRelationshipAdapter: JsonAdapter<List<RelationParams>> =
        moshi.adapter<List<RelationParams>>(
            Types.newParameterizedType(
                List::class.java,
                RelationParams::class.java,
            ),
            emptySet(),
            "rolesRelationship",
        )

    private val tagListAdapter: JsonAdapter<List<TagList>> =
        moshi.adapter<List<TagList>>(
            Types.newParameterizedType(
                List::class.java,
                TagList::class.java,
            ),
            emptySet(),
            "tagList",
        )

    private val userInfoAdapter: JsonAdapter<Name> =
        moshi.adapter<Name>(
            Name::class.java,
            emptySet(),
            "userInfo",
        )

    @Volatile
    private var constructorRef: Constructor<GroupDetail>? = null

    /**
     * Properties may arrive in any order, unknown keys are skipped, and a key seen twice keeps its
     * last value. If any property adapter returns null, the read stops with the exception built by
     * unexpectedNull, which names both the Kotlin property and the JSON key.
     */
    override fun fromJson(reader: JsonReader): GroupDetail {
        // A set bit means the property was not read and keeps its default value.
        var mask0 = -1
        // Reference-typed locals start as null; a null that survives the loop can only reach the
        // reflective constructor, where the matching mask bit is still set.
        var avatar: Avatar? = null
        var background: String? = null
        var backgroundImg: String? = null
        // Primitive-typed locals start non-null because newInstance cannot unbox null into a
        // boolean or int parameter; whatever value is passed, a still-set mask bit makes the
        // constructor use the declared default instead.
        var canGetImage: Boolean? = false
        var cardNum: Int? = 0
        var category: Int? = 0
        var chatDec: String? = null
        var chatGender: Int? = 0
        var chatName: String? = null
        var chatNum: Int? = 0
        var coverImage: Cover? = null
        var createType: Int? = 0
        var describe: String? = null
        var groupAvatar: String? = null
        var groupAvatarDetail: String? = null
        var groupName: String? = null
        // The "id" key is read into groupId and passed on as the id property.
        var groupId: Int? = 0
        var intimacyValue: Int? = 0
        var isCollect: Int? = 0
        var isPublic: Boolean? = false
        var point: Int? = 0
        var rolesDetail: List<GroupRolesDetail>? = null
        var rolesRelationship: List<RelationParams>? = null
        var showBackground: String? = null
        var tagList: List<TagList>? = null
        var userId: Int? = 0
        var userInfo: Name? = null
        reader.beginObject()
        // The loop ends at the object's closing brace; an empty object "{}" leaves mask0 at -1, so
        // every property takes its default through the reflective constructor.
        while (reader.hasNext()) {
            // selectName matches the next name against options and consumes it on a hit; on a miss
            // it returns -1 and leaves the name unread, which is why the -1 branch skips the name
            // before the value.
            when (reader.selectName(options)) {
                0 -> {
                    avatar = avatarAdapter.fromJson(reader)
                    if (avatar == null) throw unexpectedNull("avatar", "avatar", reader)
                    // Bit 0 is cleared only after a non-null value was read, so a cleared bit
                    // always means the local holds a usable value; every branch below follows the
                    // same pattern with the next power of two.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    background = stringAdapter.fromJson(reader)
                    if (background == null) throw unexpectedNull("background", "background", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    backgroundImg = stringAdapter.fromJson(reader)
                    if (backgroundImg == null) throw unexpectedNull("backgroundImg", "background_img", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    canGetImage = booleanAdapter.fromJson(reader)
                    if (canGetImage == null) throw unexpectedNull("canGetImage", "can_get_image", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    cardNum = intAdapter.fromJson(reader)
                    if (cardNum == null) throw unexpectedNull("cardNum", "card_num", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    category = intAdapter.fromJson(reader)
                    if (category == null) throw unexpectedNull("category", "category", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    chatDec = stringAdapter.fromJson(reader)
                    if (chatDec == null) throw unexpectedNull("chatDec", "chat_dec", reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    chatGender = intAdapter.fromJson(reader)
                    if (chatGender == null) throw unexpectedNull("chatGender", "chat_gender", reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    chatName = stringAdapter.fromJson(reader)
                    if (chatName == null) throw unexpectedNull("chatName", "chat_name", reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    chatNum = intAdapter.fromJson(reader)
                    if (chatNum == null) throw unexpectedNull("chatNum", "chat_num", reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    coverImage = coverAdapter.fromJson(reader)
                    if (coverImage == null) throw unexpectedNull("coverImage", "cover_image", reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    createType = intAdapter.fromJson(reader)
                    if (createType == null) throw unexpectedNull("createType", "create_type", reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    describe = stringAdapter.fromJson(reader)
                    if (describe == null) throw unexpectedNull("describe", "describe", reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    groupAvatar = stringAdapter.fromJson(reader)
                    if (groupAvatar == null) throw unexpectedNull("groupAvatar", "group_avatar", reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    groupAvatarDetail = stringAdapter.fromJson(reader)
                    if (groupAvatarDetail == null) throw unexpectedNull("groupAvatarDetail", "group_avatar_detail", reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    groupName = stringAdapter.fromJson(reader)
                    if (groupName == null) throw unexpectedNull("groupName", "group_name", reader)
                    mask0 = mask0 and 32768.inv()
                }
                16 -> {
                    // Index 16 clears bit 16, value 65536; for example, an object with every key
                    // but "id" ends with mask0 at -134217728 plus 65536, which is -134152192, and
                    // so takes the reflective path.
                    groupId = intAdapter.fromJson(reader)
                    if (groupId == null) throw unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 65536.inv()
                }
                17 -> {
                    intimacyValue = intAdapter.fromJson(reader)
                    if (intimacyValue == null) throw unexpectedNull("intimacyValue", "intimacy_value", reader)
                    mask0 = mask0 and 131072.inv()
                }
                18 -> {
                    isCollect = intAdapter.fromJson(reader)
                    if (isCollect == null) throw unexpectedNull("isCollect", "is_collect", reader)
                    mask0 = mask0 and 262144.inv()
                }
                19 -> {
                    isPublic = booleanAdapter.fromJson(reader)
                    if (isPublic == null) throw unexpectedNull("isPublic", "is_public", reader)
                    mask0 = mask0 and 524288.inv()
                }
                20 -> {
                    point = intAdapter.fromJson(reader)
                    if (point == null) throw unexpectedNull("point", "point", reader)
                    mask0 = mask0 and 1048576.inv()
                }
                21 -> {
                    rolesDetail = rolesDetailAdapter.fromJson(reader)
                    if (rolesDetail == null) throw unexpectedNull("rolesDetail", "roles_detail", reader)
                    mask0 = mask0 and 2097152.inv()
                }
                22 -> {
                    rolesRelationship = rolesRelationshipAdapter.fromJson(reader)
                    if (rolesRelationship == null) throw unexpectedNull("rolesRelationship", "roles_relationship", reader)
                    mask0 = mask0 and 4194304.inv()
                }
                23 -> {
                    showBackground = stringAdapter.fromJson(reader)
                    if (showBackground == null) throw unexpectedNull("showBackground", "show_background", reader)
                    mask0 = mask0 and 8388608.inv()
                }
                24 -> {
                    tagList = tagListAdapter.fromJson(reader)
                    if (tagList == null) throw unexpectedNull("tagList", "tag_list", reader)
                    mask0 = mask0 and 16777216.inv()
                }
                25 -> {
                    userId = intAdapter.fromJson(reader)
                    if (userId == null) throw unexpectedNull("userId", "user_id", reader)
                    mask0 = mask0 and 33554432.inv()
                }
                26 -> {
                    userInfo = userInfoAdapter.fromJson(reader)
                    if (userInfo == null) throw unexpectedNull("userInfo", "user_info", reader)
                    // Bit 26 is the highest bit owned by a property, which makes it the last of
                    // the bits that the full-mask constant below expects to be cleared.
                    mask0 = mask0 and 67108864.inv()
                }
                -1 -> {
                    // An unknown key and its whole value, including any nested object or array,
                    // are dropped without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject needs the reader to be at the closing brace, so it can only follow the loop
        // that consumed every member.
        reader.endObject()
        // mask0 starts with all 32 bits set and the properties own bits 0 through 26, so clearing
        // all of them leaves -1 with the low 27 bits cleared, which is -(2 to the 27th) =
        // -134217728; only that value means every key was read.
        return if (mask0 == -134217728) {
            // Each !! holds because of the mask check: a cleared bit implies that its branch
            // stored a non-null value.
            GroupDetail(
                avatar = avatar!!,
                background = background!!,
                backgroundImg = backgroundImg!!,
                canGetImage = canGetImage!!,
                cardNum = cardNum!!,
                category = category!!,
                chatDec = chatDec!!,
                chatGender = chatGender!!,
                chatName = chatName!!,
                chatNum = chatNum!!,
                coverImage = coverImage!!,
                createType = createType!!,
                describe = describe!!,
                groupAvatar = groupAvatar!!,
                groupAvatarDetail = groupAvatarDetail!!,
                groupName = groupName!!,
                id = groupId!!,
                intimacyValue = intimacyValue!!,
                isCollect = isCollect!!,
                isPublic = isPublic!!,
                point = point!!,
                rolesDetail = rolesDetail!!,
                rolesRelationship = rolesRelationship!!,
                showBackground = showBackground!!,
                tagList = tagList!!,
                userId = userId!!,
                userInfo = userInfo!!,
            )
        } else {
            // Some properties are missing: use the synthetic constructor that fills in defaults from the mask.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GroupDetail> =
                this.constructorRef ?: GroupDetail::class.java.getDeclaredConstructor(
                    Avatar::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Cover::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Name::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }

            // Arguments follow GroupDetail's constructor order, then mask0, whose set bits tell
            // the constructor which parameters take their declared defaults, then null for the
            // marker parameter. The parameter types in the lookup above must list the properties
            // in that same order, so adding a property means updating options, the branches, the
            // full-mask constant, the type list and this argument list together.
            localConstructor.newInstance(
                avatar,
                background,
                backgroundImg,
                canGetImage,
                cardNum,
                category,
                chatDec,
                chatGender,
                chatName,
                chatNum,
                coverImage,
                createType,
                describe,
                groupAvatar,
                groupAvatarDetail,
                groupName,
                groupId,
                intimacyValue,
                isCollect,
                isPublic,
                point,
                rolesDetail,
                rolesRelationship,
                showBackground,
                tagList,
                userId,
                userInfo,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes every property on every call, always in the same order as options, although fromJson
     * does not depend on key order.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: GroupDetail?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Each name is written just before its value; JsonWriter rejects a value without a name
        // inside an object, and two names in a row.
        writer.beginObject()
        writer.name("avatar")
        avatarAdapter.toJson(writer, value_.avatar)
        writer.name("background")
        stringAdapter.toJson(writer, value_.background)
        writer.name("background_img")
        stringAdapter.toJson(writer, value_.backgroundImg)
        writer.name("can_get_image")
        booleanAdapter.toJson(writer, value_.canGetImage)
        writer.name("card_num")
        intAdapter.toJson(writer, value_.cardNum)
        writer.name("category")
        intAdapter.toJson(writer, value_.category)
        writer.name("chat_dec")
        stringAdapter.toJson(writer, value_.chatDec)
        writer.name("chat_gender")
        intAdapter.toJson(writer, value_.chatGender)
        writer.name("chat_name")
        stringAdapter.toJson(writer, value_.chatName)
        writer.name("chat_num")
        intAdapter.toJson(writer, value_.chatNum)
        writer.name("cover_image")
        coverAdapter.toJson(writer, value_.coverImage)
        writer.name("create_type")
        intAdapter.toJson(writer, value_.createType)
        writer.name("describe")
        stringAdapter.toJson(writer, value_.describe)
        writer.name("group_avatar")
        stringAdapter.toJson(writer, value_.groupAvatar)
        writer.name("group_avatar_detail")
        stringAdapter.toJson(writer, value_.groupAvatarDetail)
        writer.name("group_name")
        stringAdapter.toJson(writer, value_.groupName)
        writer.name("id")
        // The id property goes out under the "id" key, the same key that fromJson reads into
        // groupId, so a written object reads back with the same id.
        intAdapter.toJson(writer, value_.id)
        writer.name("intimacy_value")
        intAdapter.toJson(writer, value_.intimacyValue)
        writer.name("is_collect")
        intAdapter.toJson(writer, value_.isCollect)
        writer.name("is_public")
        booleanAdapter.toJson(writer, value_.isPublic)
        writer.name("point")
        intAdapter.toJson(writer, value_.point)
        writer.name("roles_detail")
        rolesDetailAdapter.toJson(writer, value_.rolesDetail)
        writer.name("roles_relationship")
        rolesRelationshipAdapter.toJson(writer, value_.rolesRelationship)
        writer.name("show_background")
        stringAdapter.toJson(writer, value_.showBackground)
        writer.name("tag_list")
        tagListAdapter.toJson(writer, value_.tagList)
        writer.name("user_id")
        intAdapter.toJson(writer, value_.userId)
        writer.name("user_info")
        userInfoAdapter.toJson(writer, value_.userInfo)
        writer.endObject()
    }

    /**
     * The capacity 33 equals the length of the appended label, so the builder never has to grow.
     */
    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(GroupDetail)") }
}
