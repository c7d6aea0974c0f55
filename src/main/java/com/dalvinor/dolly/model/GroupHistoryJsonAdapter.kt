/*
 * Converts GroupHistory to and from JSON with Moshi, using the same twenty keys that the model's
 * @Json annotations name. fromJson matches each key against a fixed options table and decodes it
 * with a per-type delegate adapter, then clears that property's bit in an Int mask. When the
 * object ends, the mask decides whether to call the primary constructor directly or Kotlin's
 * synthetic default-argument constructor, which is found by reflection and cached. toJson writes
 * every property through the same delegates, in table order.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroupHistoryJsonAdapter(moshi: Moshi) :
    JsonAdapter<GroupHistory>() {

    /**
     * A name's position here is both the index selectName returns and the mask bit that fromJson
     * clears. Reordering, inserting or removing a name must therefore be matched in the when
     * branches and bit values below. For example, "u_time" is at index 10 and handled by branch
     * 10, which clears bit 1024.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "avatar", "background_img",
            "card_num", "chat_dec",
            "chat_example", "chat_gender",
            "chat_name", "id",
            "intimacy_value", "last_reply",
            "u_time", "last_reply_time_int",
            "group_name", "show_background",
            "point", "pro_point",
            "background", "user_info",
            "tag_list", "roles_detail"
        )

    /**
     * Each delegate adapter is built once per adapter instance from the Moshi passed in and is
     * then reused for every fromJson and toJson call.
     */
    private val avatarAdapter: JsonAdapter<Cover> =
        moshi.adapter(
            Cover::class.java,
            emptySet(), "avatar"
        )

    /**
     * This one String adapter serves every String property, not only backgroundImg; intAdapter and
     * longAdapter are likewise shared by all Int and Long properties.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(), "backgroundImg"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java, emptySet(),
            "cardNum"
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.java, emptySet(),
            "replyTime"
        )

    private val userInfoAdapter: JsonAdapter<Name?> =
        moshi.adapter(
            Name::class.java, emptySet(), "userInfo"
        )

    /**
     * Builds the type List<Map<String, String>>, so each tag_list entry decodes as a
     * string-to-string map.
     */
    private val tagListAdapter: JsonAdapter<List<Map<String, String>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedType(
                    Map::class.java, String::class.java, String::class.java
                )
            ), emptySet(), "tagList"
        )

    private val rolesDetailAdapter: JsonAdapter<List<GroupRolesDetail>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, GroupRolesDetail::class.java
        ), emptySet(), "rolesDetail"
    )

    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<GroupHistory>? = null

    /**
     * Reads one JSON object. Unknown keys are skipped, and a repeated key keeps its last value. A
     * JSON null for any key except user_info or tag_list throws through Util.unexpectedNull.
     */
    override fun fromJson(reader: JsonReader): GroupHistory {
        var avatar: Cover? = null
        // Numeric locals start at 0 and the others at null only as placeholders. Whether a value
        // is used is decided by the mask, not by these initial values.
        var id: Int? = 0
        var groupName: String? = null
        var personality: String? = null
        var scenario: String? = null
        var chatName: String? = null
        var chatDec: String? = null
        var chatGender: Int? = 0
        var chatExample: String? = null
        var backgroundImg: String? = null
        var cardNum: Int? = 0

        var updateTime: String? = null
        var point: Int? = 0
        var proPoint: Int? = 0
        var lastReply: String? = null
        var replyTime: Long? = 0L
        var intimacyValue: Int? = 0
        var userInfo: Name? = null
        var tagList: List<Map<String, String>>? = null
        var rolesDetail: List<GroupRolesDetail>? = null
        reader.beginObject()
        // The mask starts with all 32 bits set. Bit i stays set while property i is unread, where
        // i is both the options index and the constructor parameter position. To the synthetic
        // constructor, a set bit means "use the default".
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    avatar = avatarAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "avatar",
                            "avatar", reader
                        )
                    // Clears bit 0 for avatar. Each branch below clears 1 shl its index; for
                    // example, branch 5 uses 32.inv().
                    mask = mask and 1.inv()
                }
                1 -> {
                    backgroundImg = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "backgroundImg", "background_img",
                            reader
                        )
                    mask = mask and 2.inv()
                }

                2 -> {
                    cardNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "cardNum", "card_num",
                            reader
                        )
                    mask = mask and 4.inv()
                }
                3 -> {
                    chatDec = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "chatDec", "chat_dec",
                            reader
                        )
                    mask = mask and 8.inv()
                }
                4 -> {
                    chatExample = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "chatExample", "chat_example",
                            reader
                        )
                    mask = mask and 16.inv()
                }
                5 -> {
                    chatGender = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "chatGender", "chat_gender",
                            reader
                        )
                    mask = mask and 32.inv()
                }
                6 -> {
                    chatName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "chatName", "chat_name",
                            reader
                        )
                    mask = mask and 64.inv()
                }
                7 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "id", "id", reader
                        )
                    mask = mask and 128.inv()
                }
                8 -> {
                    intimacyValue = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "intimacyValue", "intimacy_value",
                            reader
                        )
                    mask = mask and 256.inv()
                }
                9 -> {
                    lastReply = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "lastReply", "last_reply",
                            reader
                        )
                    mask = mask and 512.inv()
                }
                10 -> {
                    updateTime = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "updateTime", "u_time",
                            reader
                        )
                    mask = mask and 1024.inv()
                }
                11 -> {
                    replyTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "replyTime", "last_reply_time_int",
                            reader
                        )
                    mask = mask and 2048.inv()
                }
                12 -> {
                    groupName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "groupName", "group_name",
                            reader
                        )
                    mask = mask and 4096.inv()
                }
                13 -> {
                    personality = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "personality",
                            "show_background", reader
                        )
                    mask = mask and 8192.inv()
                }
                14 -> {
                    point = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "point", "point", reader
                        )
                    mask = mask and 16384.inv()
                }
                15 -> {
                    proPoint = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "proPoint", "pro_point", reader
                        )
                    mask = mask and 32768.inv()
                }
                16 -> {
                    scenario = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "scenario", "background", reader
                        )
                    // From index 16 on, the cleared bit is written as a negative literal. -65537
                    // equals 65536.inv(), which is bit 16, and -131073, -262145 and -524289
                    // likewise clear bits 17, 18 and 19.
                    mask = mask and -65537
                }
                17 -> {
                    // There is no null check here. An explicit JSON null for user_info stores null
                    // and still clears bit 17, so the constructor receives null rather than its
                    // default, which is also null.
                    userInfo = userInfoAdapter.fromJson(reader)
                    mask = mask and -131073
                }
                18 -> {
                    // An explicit JSON null for tag_list gives a null tagList, not the emptyList
                    // default. Bit 18 is cleared, so the default is not applied.
                    tagList = tagListAdapter.fromJson(reader)
                    mask = mask and -262145
                }
                19 -> {
                    rolesDetail = rolesDetailAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "rolesDetail",
                            "roles_detail", reader
                        )
                    mask = mask and -524289
                }
                -1 -> {
                    // A name not in options makes selectName return -1. The name and its whole
                    // value are then skipped, so the reader stops at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // -1048576 has only bits 20 to 31 set, which means all twenty property bits are cleared.
        // Reading every one of the twenty keys produces exactly this value.
        reader.endObject()
        // All 20 properties were read, so no defaults are needed.
        if (mask == -1048576) {
            // The casts are needed because the locals are nullable. Every required local holds a
            // non-null value here, since its bit is cleared only after its branch passed the
            // unexpectedNull check. userInfo and tagList pass through and may be null.
            return GroupHistory(
                avatar = avatar as Cover,
                backgroundImg = backgroundImg as String,
                cardNum = cardNum as Int,
                chatDec = chatDec as String,
                chatExample = chatExample as String,
                chatGender = chatGender as Int,
                chatName = chatName as String,
                id = id as Int,
                intimacyValue = intimacyValue as Int,
                lastReply = lastReply as String,
                updateTime = updateTime as String,
                replyTime = replyTime as Long,
                groupName = groupName as String,
                personality = personality as String,
                point = point as Int,
                proPoint = proPoint as Int,
                scenario = scenario as String,
                userInfo = userInfo,
                tagList = tagList,
                rolesDetail = rolesDetail as List<GroupRolesDetail>
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor, driven by the mask.
            val localConstructor: Constructor<GroupHistory>? =
                constructorRef
            // The synthetic constructor's signature is the twenty property types in declaration
            // order, then an Int bitmask, then the DEFAULT_CONSTRUCTOR_MARKER type. If this list
            // does not match GroupHistory's parameters, getDeclaredConstructor throws
            // NoSuchMethodException.
            val constructor = localConstructor ?: GroupHistory::class.java
                .getDeclaredConstructor(
                    Cover::class.java, String::class.java, Int::class.java,
                    String::class.java, String::class.java, Int::class.java,
                    String::class.java, Int::class.java, Int::class.java,
                    String::class.java, String::class.java, Long::class.java,
                    String::class.java, String::class.java, Int::class.java,
                    Int::class.java, String::class.java, Name::class.java,
                    List::class.java, List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            // Example: an object with only "id": 5 leaves the mask at -129, with just bit 7
            // cleared. id is passed as 5, and the other nineteen arguments, null or 0 here, are
            // replaced by the declared defaults because their bits are set. The trailing null
            // fills the marker parameter.
            return constructor.newInstance(
                avatar,
                backgroundImg,
                cardNum,
                chatDec,
                chatExample,
                chatGender,
                chatName,
                id,
                intimacyValue,
                lastReply,
                updateTime,
                replyTime,
                groupName,
                personality,
                point,
                proPoint,
                scenario,
                userInfo,
                tagList,
                rolesDetail,
                mask,
                null
            )
        }
    }

    /**
     * Only a non-null value can be written; a caller that may hold null has to wrap this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: GroupHistory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including keys whose values equal their defaults, in the same
        // order as the options table. userInfo and tagList are handed to their adapters even when
        // null.
        writer.beginObject()
        writer.name("avatar")
        avatarAdapter.toJson(writer, value_.avatar)
        writer.name("background_img")
        stringAdapter.toJson(writer, value_.backgroundImg)
        writer.name("card_num")
        intAdapter.toJson(writer, value_.cardNum)
        writer.name("chat_dec")
        stringAdapter.toJson(writer, value_.chatDec)
        writer.name("chat_example")
        stringAdapter.toJson(writer, value_.chatExample)
        writer.name("chat_gender")
        intAdapter.toJson(writer, value_.chatGender)
        writer.name("chat_name")
        stringAdapter.toJson(writer, value_.chatName)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("intimacy_value")
        intAdapter.toJson(writer, value_.intimacyValue)
        writer.name("last_reply")
        stringAdapter.toJson(writer, value_.lastReply)
        writer.name("u_time")
        stringAdapter.toJson(writer, value_.updateTime)
        writer.name("last_reply_time_int")
        longAdapter.toJson(writer, value_.replyTime)
        writer.name("group_name")
        stringAdapter.toJson(writer, value_.groupName)
        writer.name("show_background")
        stringAdapter.toJson(writer, value_.personality)
        writer.name("point")
        intAdapter.toJson(writer, value_.point)
        writer.name("pro_point")
        intAdapter.toJson(writer, value_.proPoint)
        writer.name("background")
        stringAdapter.toJson(writer, value_.scenario)
        writer.name("user_info")
        userInfoAdapter.toJson(writer, value_.userInfo)
        writer.name("tag_list")
        tagListAdapter.toJson(writer, value_.tagList)
        writer.name("roles_detail")
        rolesDetailAdapter.toJson(writer, value_.rolesDetail)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapted type, with no field values in it.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(GroupHistory)"
    }
}
