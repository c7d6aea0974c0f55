/*
 * Converts RoleInfo to and from a JSON object with Moshi, using the key names set in RoleInfo's
 * @Json annotations. fromJson walks the object key by key and matches each name against options.
 * It reads each value with the sub-adapter for its type and clears one bit of a mask for each key
 * it sees. When the object ends, the mask decides how the object is built: either RoleInfo's full
 * constructor is called directly, or Kotlin's default-argument constructor is found by reflection,
 * cached in constructorRef and called with the mask so that absent keys take their declared
 * defaults. toJson writes all sixteen keys back in one fixed order.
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
 * The sub-adapters are fetched once from the given Moshi instance when this adapter is built, and
 * reused for every read and write.
 */
class RoleInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RoleInfo>() {
    /**
     * The index i of each name here is the branch number in fromJson's when, the mask bit that
     * branch clears, and the position of RoleInfo's matching constructor parameter. Adding,
     * removing or reordering a key means changing all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("background_img",
        "avatar", "card_num", "all_card_num", "id", "intimacy_value", "collect_num", "is_collect",
        "name", "personality", "point", "gender", "user_info", "unlock_card_num",
        "unlock_all_need_point", "tag_list")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "backgroundImg")

    private val avatarAdapter: JsonAdapter<Avatar> = moshi.adapter(Avatar::class.java,
        emptySet(), "avatar")

    /**
     * One Int adapter serves all ten integer properties, just as stringAdapter serves the three
     * String ones.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "cardNum")

    private val nameAdapter: JsonAdapter<Name> = moshi.adapter(Name::class.java, emptySet(),
        "userInfo")

    /**
     * A parameterized List<TagList> type is built because the plain List class would not tell
     * Moshi the element type.
     */
    private val tagListAdapter: JsonAdapter<List<TagList>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TagList::class.java), emptySet(),
        "tagList")

    @Volatile
    private var constructorRef: Constructor<RoleInfo>? = null

    /**
     * Throws if any known key holds JSON null, through Util.unexpectedNull, which names both the
     * property and the key. A missing key is not an error and leaves its default in place.
     */
    override fun fromJson(reader: JsonReader): RoleInfo {
        var backgroundImg: String? = null
        var avatar: Avatar? = null
        // The Int locals start at 0 instead of null because, on the reflective path, they are
        // unboxed into primitive int parameters. A null there would make newInstance fail, even
        // though the constructor then ignores the value.
        var cardNum: Int? = 0
        var allCardNum: Int? = 0
        var id: Int? = 0
        var intimacyValue: Int? = 0
        var collectNum: Int? = 0
        var isCollect: Int? = 0
        var name: String? = null
        var personality: String? = null
        var point: Int? = 0
        var gender: Int? = 0
        var userInfo: Name? = null
        var unlockCardNum: Int? = 0
        var unlockAllNeedPoint: Int? = 0
        var tagList: List<TagList>? = null
        // All 32 bits start set, and reading key i clears bit i, so after the loop any set bit
        // among the low 16 marks a key that never appeared. For example, an object with only id
        // and name clears bits 4 and 8, leaving 0xfffffeef.
        var mask_ = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed, and does
            // not consume the unknown name.
            when (reader.selectName(options)) {
                0 -> {
                    backgroundImg = stringAdapter.fromJson(reader)
                    // A value that is present but null is rejected rather than defaulted, since
                    // the property type is non-null.
                    if (backgroundImg == null) {
                        throw Util.unexpectedNull("backgroundImg", "background_img", reader)
                    }
                    // A key seen twice simply overwrites the local. Its bit is already clear, so
                    // the mask does not change.
                    mask_ = mask_ and 0xfffffffe.toInt()
                }
                1 -> {
                    avatar = avatarAdapter.fromJson(reader)
                    if (avatar == null) {
                        throw Util.unexpectedNull("avatar", "avatar", reader)
                    }
                    mask_ = mask_ and 0xfffffffd.toInt()
                }
                2 -> {
                    cardNum = intAdapter.fromJson(reader)
                    if (cardNum == null) {
                        throw Util.unexpectedNull("cardNum", "card_num", reader)
                    }
                    mask_ = mask_ and 0xfffffffb.toInt()
                }
                3 -> {
                    allCardNum = intAdapter.fromJson(reader)
                    if (allCardNum == null) {
                        throw Util.unexpectedNull("allCardNum", "all_card_num", reader)
                    }
                    mask_ = mask_ and 0xfffffff7.toInt()
                }
                4 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask_ = mask_ and 0xffffffef.toInt()
                }
                5 -> {
                    intimacyValue = intAdapter.fromJson(reader)
                    if (intimacyValue == null) {
                        throw Util.unexpectedNull("intimacyValue", "intimacy_value", reader)
                    }
                    mask_ = mask_ and 0xffffffdf.toInt()
                }
                6 -> {
                    collectNum = intAdapter.fromJson(reader)
                    if (collectNum == null) {
                        throw Util.unexpectedNull("collectNum", "collect_num", reader)
                    }
                    mask_ = mask_ and 0xffffffbf.toInt()
                }
                7 -> {
                    isCollect = intAdapter.fromJson(reader)
                    if (isCollect == null) {
                        throw Util.unexpectedNull("isCollect", "is_collect", reader)
                    }
                    mask_ = mask_ and 0xffffff7f.toInt()
                }
                8 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask_ = mask_ and 0xfffffeff.toInt()
                }
                9 -> {
                    personality = stringAdapter.fromJson(reader)
                    if (personality == null) {
                        throw Util.unexpectedNull("personality", "personality", reader)
                    }
                    mask_ = mask_ and 0xfffffdff.toInt()
                }
                10 -> {
                    point = intAdapter.fromJson(reader)
                    if (point == null) {
                        throw Util.unexpectedNull("point", "point", reader)
                    }
                    mask_ = mask_ and 0xfffffbff.toInt()
                }
                11 -> {
                    gender = intAdapter.fromJson(reader)
                    if (gender == null) {
                        throw Util.unexpectedNull("gender", "gender", reader)
                    }
                    mask_ = mask_ and 0xfffff7ff.toInt()
                }
                12 -> {
                    userInfo = nameAdapter.fromJson(reader)
                    if (userInfo == null) {
                        throw Util.unexpectedNull("userInfo", "user_info", reader)
                    }
                    mask_ = mask_ and 0xffffefff.toInt()
                }
                13 -> {
                    unlockCardNum = intAdapter.fromJson(reader)
                    if (unlockCardNum == null) {
                        throw Util.unexpectedNull("unlockCardNum", "unlock_card_num", reader)
                    }
                    mask_ = mask_ and 0xffffdfff.toInt()
                }
                14 -> {
                    unlockAllNeedPoint = intAdapter.fromJson(reader)
                    if (unlockAllNeedPoint == null) {
                        throw Util.unexpectedNull("unlockAllNeedPoint",
                                "unlock_all_need_point", reader)
                    }
                    mask_ = mask_ and 0xffffbfff.toInt()
                }
                15 -> {
                    tagList = tagListAdapter.fromJson(reader)
                    if (tagList == null) {
                        throw Util.unexpectedNull("tagList", "tag_list", reader)
                    }
                    mask_ = mask_ and 0xffff7fff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the whole value, nested objects included, lets the reader continue
                    // at the next key, so unknown keys are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality with 0xffff0000 means every low bit was cleared, so all sixteen keys were
        // present and the constructor can be called directly without defaults. The upper bits stay
        // set and play no part.
        return if (mask_ == 0xffff0000.toInt()) {
            // The casts and !! cannot fail here, because each local was given a non-null value
            // when its bit was cleared.
            RoleInfo(
                backgroundImg = backgroundImg as String,
                avatar = avatar as Avatar,
                cardNum = cardNum!!,
                allCardNum = allCardNum!!,
                id = id!!,
                intimacyValue = intimacyValue!!,
                collectNum = collectNum!!,
                isCollect = isCollect!!,
                name = name as String,
                personality = personality as String,
                point = point!!,
                gender = gender!!,
                userInfo = userInfo as Name,
                unlockCardNum = unlockCardNum!!,
                unlockAllNeedPoint = unlockAllNeedPoint!!,
                tagList = tagList as List<TagList>
            )
        } else {
            // Looks up the constructor Kotlin emits for default arguments. Its parameters are the
            // sixteen property types in order, then an Int mask and a DefaultConstructorMarker.
            // The result is cached in constructorRef for later calls.
            val localConstructor: Constructor<RoleInfo> = this.constructorRef ?:
                RoleInfo::class.java.getDeclaredConstructor(String::class.java, Avatar::class.java,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Name::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The constructor substitutes RoleInfo's declared default for every parameter whose
            // mask bit is still set and ignores the value passed, so the null and 0 placeholders
            // for missing keys never reach the object. With the 0xfffffeef example, only id and
            // name come from the JSON. The trailing null fills the marker parameter.
            localConstructor.newInstance(
                backgroundImg,
                avatar,
                cardNum,
                allCardNum,
                id,
                intimacyValue,
                collectNum,
                isCollect,
                name,
                personality,
                point,
                gender,
                userInfo,
                unlockCardNum,
                unlockAllNeedPoint,
                tagList,
                mask_,
                null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null. Callers who want null output must use the
     * nullSafe wrapper, as the message says.
     */
    override fun toJson(writer: JsonWriter, value: RoleInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, defaults included, so reading this output back with fromJson
        // takes the direct-constructor path.
        writer.beginObject()
        writer.name("background_img")
        stringAdapter.toJson(writer, value.backgroundImg)

        writer.name("avatar")
        avatarAdapter.toJson(writer, value.avatar)

        writer.name("card_num")
        intAdapter.toJson(writer, value.cardNum)

        writer.name("all_card_num")
        intAdapter.toJson(writer, value.allCardNum)

        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("intimacy_value")
        intAdapter.toJson(writer, value.intimacyValue)

        writer.name("collect_num")
        intAdapter.toJson(writer, value.collectNum)

        writer.name("is_collect")
        intAdapter.toJson(writer, value.isCollect)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("personality")
        stringAdapter.toJson(writer, value.personality)

        writer.name("point")
        intAdapter.toJson(writer, value.point)

        writer.name("gender")
        intAdapter.toJson(writer, value.gender)

        writer.name("user_info")
        nameAdapter.toJson(writer, value.userInfo)

        writer.name("unlock_card_num")
        intAdapter.toJson(writer, value.unlockCardNum)

        writer.name("unlock_all_need_point")
        intAdapter.toJson(writer, value.unlockAllNeedPoint)

        writer.name("tag_list")
        tagListAdapter.toJson(writer, value.tagList)

        writer.endObject()
    }

    /**
     * Names the adapter and its target type for logging and debugging. The 30 is only the
     * builder's starting capacity.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("RoleInfo").append(')')
    }
}
