/*
 * Reads and writes OnlineCard as a JSON object with nine snake_case keys, using one String adapter
 * and one Int adapter from Moshi for all the matching fields. fromJson collects each known key
 * into a nullable local and skips unknown keys. It then builds the card with "" or 0 for any key
 * that never appeared. A key that is present with a JSON null throws instead of falling back.
 * toJson always writes all nine keys, in the same order as the options table.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OnlineCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OnlineCard>() {
    /**
     * The index order here must match the when branches in fromJson, because selectName returns
     * the position of the matched key, or -1 for an unknown one.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "c_time",
        "id",
        "img_detail",
        "img_url",
        "intimacy_value",
        "point",
        "role_id",
        "status",
        "u_time"
    )

    /**
     * This one adapter is shared by all four String fields; cTime is only the name passed at
     * lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "cTime")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(),
        "id")

    public override fun fromJson(reader: JsonReader): OnlineCard {
        reader.beginObject()
        var cTime: String? = null
        var id: Int? = null
        var imgDetail: String? = null
        var imgUrl: String? = null
        var intimacyValue: Int? = null
        var point: Int? = null
        var roleId: Int? = null
        var status: Int? = null
        var uTime: String? = null
        // If a key repeats, each occurrence overwrites the local, so the last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit null, as in {"c_time":null}, throws here rather than falling back to
                // the empty default.
                0 -> cTime = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cTime", "c_time",
                    reader)
                1 -> id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> imgDetail = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imgDetail",
                    "img_detail", reader)
                3 -> imgUrl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imgUrl",
                    "img_url", reader)
                4 -> intimacyValue = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intimacyValue",
                    "intimacy_value", reader)
                5 -> point = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("point", "point",
                    reader)
                6 -> roleId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roleId",
                    "role_id", reader)
                7 -> status = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
                    reader)
                8 -> uTime = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uTime",
                    "u_time", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys fall back to the same literals as the data class defaults. For example,
        // {"id":7,"x":1} yields id 7, every String field "" and every other Int field 0.
        return OnlineCard(
            cTime= cTime ?: "" , 
            id = id ?: 0, 
            imgDetail = imgDetail ?: "", 
            imgUrl = imgUrl ?: "", 
            intimacyValue = intimacyValue ?: 0, 
            point = point ?: 0, 
            roleId = roleId ?: 0, 
            status = status ?: 0, 
            uTime = uTime ?: "")
    }

    /**
     * Defaults are written too, so reading the output back gives an equal card without relying on
     * any fallback.
     */
    public override fun toJson(writer: JsonWriter, value_: OnlineCard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("c_time")
        this.stringAdapter.toJson(writer, value_.cTime)
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)
        writer.name("img_detail")
        this.stringAdapter.toJson(writer, value_.imgDetail)
        writer.name("img_url")
        this.stringAdapter.toJson(writer, value_.imgUrl)
        writer.name("intimacy_value")
        this.intAdapter.toJson(writer, value_.intimacyValue)
        writer.name("point")
        this.intAdapter.toJson(writer, value_.point)
        writer.name("role_id")
        this.intAdapter.toJson(writer, value_.roleId)
        writer.name("status")
        this.intAdapter.toJson(writer, value_.status)
        writer.name("u_time")
        this.stringAdapter.toJson(writer, value_.uTime)
        writer.endObject()
    }

    public override fun toString(): String {
        return "GeneratedJsonAdapter(OnlineCard)"
    }
}
