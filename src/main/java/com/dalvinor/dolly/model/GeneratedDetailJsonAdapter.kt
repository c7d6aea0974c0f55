/*
 * Moshi JSON adapter for GeneratedDetail with eleven keys, built on three delegate adapters: one
 * for Int fields, one for String fields and one for ParameterValue lists. fromJson rejects
 * explicit nulls and clears one mask bit for each key it reads. It builds the object directly when
 * all eleven keys were seen, and otherwise goes through the cached reflective defaults constructor
 * with the mask. toJson writes every key in a fixed order.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GeneratedDetailJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GeneratedDetail>() {
    /**
     * Reflective defaults constructor, looked up on the first incomplete object and then reused;
     * it is volatile so other threads see it once set.
     */
    @Volatile
    private var constructorCache: Constructor<GeneratedDetail>? = null

    /**
     * A key's position in this list is both the index selectName returns and the bit number its
     * branch clears, so any reordering must be matched in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "code", "name_en", "type", "status", "is_mul", "is_require",
        "max_selected", "value", "nsfw_on", "nsfw_off",
    )

    /**
     * This adapter is reused for all six Int properties, in the same way that codeValueAdapter
     * serves both strings and contentListAdapter serves all three lists.
     */
    private val identifierAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "identifier")
    private val codeValueAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "codeValue")
    private val contentListAdapter: JsonAdapter<List<ParameterValue>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ParameterValue::class.java),
            emptySet(),
            "contentList",
        )

    override fun fromJson(reader: JsonReader): GeneratedDetail {
        // Int locals start at 0 and the others at null. For keys that are never read, these
        // placeholders reach the defaults constructor, which ignores them because the matching
        // mask bit is still set.
        var identifier: Int? = 0
        var codeValue: String? = null
        var title: String? = null
        var categoryType: Int? = 0
        var state: Int? = 0
        var multipleSelection: Int? = 0
        var required: Int? = 0
        var maxOptions: Int? = 0
        var contentList: List<ParameterValue>? = null
        var nsfwOn: List<ParameterValue>? = null
        var nsfwOff: List<ParameterValue>? = null

        // Bit n stays set until the key at options index n is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value of an unknown key are consumed, so reading
                    // continues with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws a JsonDataException that names the property and
                    // the key, instead of falling back to the default.
                    identifier = identifierAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("identifier", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    codeValue = codeValueAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("codeValue", "code", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    title = codeValueAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "name_en", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    categoryType = identifierAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("categoryType", "type", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    state = identifierAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("state", "status", reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    multipleSelection = identifierAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("multipleSelection", "is_mul", reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    required = identifierAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("required", "is_require", reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    maxOptions = identifierAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("maxOptions", "max_selected", reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    contentList = contentListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("contentList", "value", reader)
                    mask = mask and 256.inv()
                }
                9 -> {
                    nsfwOn = contentListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nsfwEnabledValues", "nsfw_on", reader)
                    mask = mask and 512.inv()
                }
                10 -> {
                    nsfwOff = contentListAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nsfwDisabledValues", "nsfw_off", reader)
                    mask = mask and 1024.inv()
                }
            }
        }
        reader.endObject()

        // -2048 is -1 with bits 0 through 10 cleared, which means all eleven keys were read. Every
        // local then holds a non-null value, so the casts below cannot fail.
        if (mask == -2048) {
            @Suppress("UNCHECKED_CAST")
            return GeneratedDetail(
                identifier = identifier!!,
                codeValue = codeValue as String,
                title = title as String,
                categoryType = categoryType!!,
                state = state!!,
                multipleSelection = multipleSelection!!,
                required = required!!,
                maxOptions = maxOptions!!,
                contentList = contentList as List<ParameterValue>,
                nsfwEnabledValues = nsfwOn as List<ParameterValue>,
                nsfwDisabledValues = nsfwOff as List<ParameterValue>,
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults from the mask
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GeneratedDetail> =
                constructorCache ?:
                    GeneratedDetail::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorCache = it }
            // Example: JSON with only id and code gives mask -1 & ~1 & ~2 = -4. Bits 2 to 10 stay
            // set, so title becomes an empty string, the other Ints become 0 and the three lists
            // become empty.
            val result = localConstructor.newInstance(
                identifier,
                codeValue,
                title,
                categoryType,
                state,
                multipleSelection,
                required,
                maxOptions,
                contentList,
                nsfwOn,
                nsfwOff,
                mask,
                null,
            )
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value_: GeneratedDetail?) {
        // Null input is rejected here; callers that want null output must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All eleven keys are written in the same order as options, so output read back by
        // fromJson supplies every key and takes the direct constructor path.
        writer.beginObject()
        writer.name("id")
        identifierAdapter.toJson(writer, value_.identifier)
        writer.name("code")
        codeValueAdapter.toJson(writer, value_.codeValue)
        writer.name("name_en")
        codeValueAdapter.toJson(writer, value_.title)
        writer.name("type")
        identifierAdapter.toJson(writer, value_.categoryType)
        writer.name("status")
        identifierAdapter.toJson(writer, value_.state)
        writer.name("is_mul")
        identifierAdapter.toJson(writer, value_.multipleSelection)
        writer.name("is_require")
        identifierAdapter.toJson(writer, value_.required)
        writer.name("max_selected")
        identifierAdapter.toJson(writer, value_.maxOptions)
        writer.name("value")
        contentListAdapter.toJson(writer, value_.contentList)
        writer.name("nsfw_on")
        contentListAdapter.toJson(writer, value_.nsfwEnabledValues)
        writer.name("nsfw_off")
        contentListAdapter.toJson(writer, value_.nsfwDisabledValues)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GeneratedDetail)"
    }
}
