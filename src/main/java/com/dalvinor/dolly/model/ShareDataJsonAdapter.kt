/*
 * Converts ShareData to and from a JSON object with five snake_case keys. fromJson reads the
 * object once, storing each known key's value and clearing that key's bit in a mask. The mask then
 * picks the path: the primary constructor when every key was seen, otherwise a default-arguments
 * constructor found by reflection. That reflected constructor is cached in constructorRef after
 * its first lookup, and toJson writes all five keys in a fixed order.
 */
package com.dalvinor.dolly.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShareDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShareData>() {
    /**
     * selectName returns a position in this list, so each index must match its when branch and the
     * bit 1 shl index that branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "invite_code",
        "invite_uid",
        "invite_user_code",
        "share_content",
        "status",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "inviteCode",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "inviteUid",
    )

    /**
     * Filled by fromJson on first use and volatile so other threads see it; concurrent first calls
     * at worst look it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<ShareData>? = null

    override fun fromJson(reader: JsonReader): ShareData {
        var inviteCode: String? = null
        // Int slots start at 0, not null, because the reflected constructor takes primitive ints
        // and reflection cannot pass null into one; status copies this 0 from inviteUid.
        var inviteUid: Int? = 0
        var inviteUserCode: String? = null
        var shareContent: String? = null
        var status: Int? = inviteUid
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    inviteCode = stringAdapter.fromJson(reader)
                    if (inviteCode == null) {
                        // An explicit JSON null throws, while an absent key only leaves its bit
                        // set; a repeated key overwrites the earlier value.
                        throw Util.unexpectedNull("inviteCode", "invite_code", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    inviteUid = intAdapter.fromJson(reader)
                    if (inviteUid == null) {
                        throw Util.unexpectedNull("inviteUid", "invite_uid", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    inviteUserCode = stringAdapter.fromJson(reader)
                    if (inviteUserCode == null) {
                        throw Util.unexpectedNull("inviteUserCode", "invite_user_code", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    shareContent = stringAdapter.fromJson(reader)
                    if (shareContent == null) {
                        throw Util.unexpectedNull("shareContent", "share_content", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    status = intAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                    mask0 = mask0 and 16.inv()
                }
            }
        }
        reader.endObject()

        // -32 is -1 with the low five bits cleared, so every local is non-null here; a JSON
        // missing only status keeps bit 4 set, giving -16 and the else path.
        if (mask0 == -32) {
            @Suppress("UNCHECKED_CAST")
            return ShareData(
                inviteCode = inviteCode as String,
                inviteUid = inviteUid as Int,
                inviteUserCode = inviteUserCode as String,
                shareContent = shareContent as String,
                status = status as Int,
            )
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Five property types, then the Int mask and the marker class; a set mask bit
                // makes this constructor use that parameter's declared default instead of the
                // passed value.
                localConstructor = ShareData::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            }
            // Missing strings arrive as null and missing ints as 0, mask0 says which to replace,
            // and the final null fills the marker slot.
            val temp = localConstructor.newInstance(
                inviteCode, inviteUid, inviteUserCode, shareContent, status, mask0, null
            )
            return temp as ShareData
        }
    }

    override fun toJson(writer: JsonWriter, value: ShareData?) {
        // Null is refused rather than written as JSON null; callers needing null use Moshi's
        // nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All five keys are written every time, in the same order as options.
        writer.beginObject()
        writer.name("invite_code")
        stringAdapter.toJson(writer, value.inviteCode)
        writer.name("invite_uid")
        intAdapter.toJson(writer, value.inviteUid)
        writer.name("invite_user_code")
        stringAdapter.toJson(writer, value.inviteUserCode)
        writer.name("share_content")
        stringAdapter.toJson(writer, value.shareContent)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ShareData)"
    }
}
