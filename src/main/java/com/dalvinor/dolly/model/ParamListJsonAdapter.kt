/*
 * Reads and writes ParamList as a JSON object whose keys nsfw_on, nsfw_off and param_list each
 * hold a list of GeneratedDetail, all handled by one shared list adapter. fromJson records in a
 * bit mask which keys it saw. When all three were present it calls the ParamList constructor
 * directly; otherwise it passes the mask to a constructor found by reflection and cached after the
 * first lookup. toJson always writes all three keys in the same order.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParamListJsonAdapter(moshi: Moshi) : JsonAdapter<ParamList>() {

    /**
     * Key order here fixes the indexes selectName returns: 0 for nsfw_on, 1 for nsfw_off, 2 for
     * param_list, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nsfw_on", "nsfw_off", "param_list")

    private val listAdapter: JsonAdapter<List<GeneratedDetail>> = moshi.adapter(Types.newParameterizedType(List::class.java, GeneratedDetail::class.java), emptySet(), "nsfwEnabled")

    /**
     * Filled on the first read that lacks a key; if two threads race, each only repeats the same
     * lookup.
     */
    @Volatile
    private var constructor: Constructor<ParamList>? = null

    override fun fromJson(reader: JsonReader): ParamList {
        // One bit per property, cleared when the property is present in the JSON
        var mask0 = -1
        reader.beginObject()
        var nsfwEnabled: List<GeneratedDetail>? = null
        var nsfwDisabled: List<GeneratedDetail>? = null
        var parameterDetails: List<GeneratedDetail>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    nsfwEnabled = listAdapter.fromJson(reader)
                    if (nsfwEnabled == null) {
                        throw Util.unexpectedNull("nsfwEnabled", "nsfw_on", reader)
                    }
                    // Clears bit 0; nsfw_off and param_list below clear bits 1 and 2. A repeated
                    // key overwrites the earlier list and clears the same bit again.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    nsfwDisabled = listAdapter.fromJson(reader)
                    if (nsfwDisabled == null) {
                        throw Util.unexpectedNull("nsfwDisabled", "nsfw_off", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    parameterDetails = listAdapter.fromJson(reader)
                    if (parameterDetails == null) {
                        throw Util.unexpectedNull("parameterDetails", "param_list", reader)
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped with their whole value, so extra fields never fail
                    // the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with its low three bits cleared, so every key was seen. For example,
        // JSON without param_list leaves 0xfffffffc and takes the reflective branch with a null
        // third argument.
        return if (mask0 == 0xfffffff8.toInt()) {
            ParamList(
                nsfwEnabled!!,
                nsfwDisabled!!,
                parameterDetails!!,
            )
        } else {
            val localConstructor: Constructor<ParamList> = this.constructor ?: ParamList::class.java.getDeclaredConstructor(List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
            localConstructor.newInstance(
                nsfwEnabled,
                nsfwDisabled,
                parameterDetails,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ParamList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nsfw_on")
        listAdapter.toJson(writer, value_.nsfwEnabled)
        writer.name("nsfw_off")
        listAdapter.toJson(writer, value_.nsfwDisabled)
        writer.name("param_list")
        listAdapter.toJson(writer, value_.parameterDetails)
        writer.endObject()
    }

    /**
     * Capacity 31 is 21 characters of prefix, 9 for ParamList and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(").append("ParamList").append(')') }
}
