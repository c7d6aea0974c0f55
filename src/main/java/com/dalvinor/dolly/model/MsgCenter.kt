/*
 * A message-center entry that Moshi fills from JSON and that Android passes between components as
 * a Parcelable. The parcel layout is fixed by writeToParcel and read back in the same order by
 * ParcelCreator.
 */
package com.dalvinor.dolly.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so a missing JSON key yields 0 or an empty string; keys such as
 * "id", "detail" and "c_time" differ from the property names.
 */
@JsonClass(generateAdapter = true)
data class MsgCenter(
    @Json(name = "id")
    val msgId: Int = 0,
    @Json(name = "user_id")
    val userId: Int = 0,
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "image")
    val image: String = "",
    @Json(name = "content")
    val content: String = "",
    @Json(name = "detail")
    val reportContent: String = "",
    @Json(name = "c_time")
    val time: String = "",
    @Json(name = "status")
    var status: Int = 0,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The order is three ints, five strings, then one int; createFromParcel must read in exactly
     * this order or the fields shift.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.msgId)
        parcel.writeInt(this.userId)
        parcel.writeInt(this.type)
        parcel.writeString(this.title)
        parcel.writeString(this.image)
        parcel.writeString(this.content)
        parcel.writeString(this.reportContent)
        parcel.writeString(this.time)
        parcel.writeInt(this.status)
    }

    class ParcelCreator : Parcelable.Creator<MsgCenter> {
        override fun createFromParcel(parcel: Parcel): MsgCenter {
            return MsgCenter(
                msgId = parcel.readInt(),
                userId = parcel.readInt(),
                type = parcel.readInt(),
                title = parcel.readString()!!,
                image = parcel.readString()!!,
                content = parcel.readString()!!,
                reportContent = parcel.readString()!!,
                time = parcel.readString()!!,
                status = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<MsgCenter?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up;
     * it delegates to a single ParcelCreator instance.
     */
    companion object CREATOR : Parcelable.Creator<MsgCenter> by (ParcelCreator())
}
