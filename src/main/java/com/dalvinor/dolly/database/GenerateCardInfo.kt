/*
 * Holds one card's locale path, URL, size and optional id, and moves it both as JSON through Moshi
 * and between Android components as a Parcel. writeToParcel and CardInfoCreator must write and
 * read the fields in the same order.
 */
package com.dalvinor.dolly.database

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenerateCardInfo(
    @Json(name = "locale_path")
    val localePath: String = "",

    @Json(name = "url")
    var url: String = "",

    @Json(name = "width")
    val width: Int = 0,


    @Json(name = "height")
    val height: Int = 0,


    @Json(name = "id")
    var id: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(localePath)
        parcel.writeString(url)
        parcel.writeInt(width)
        parcel.writeInt(height)
        // A presence flag precedes the optional id
        val idValue = id
        // For example, id 7 writes 1 and then 7, while a null id writes only 0, so the reader sees
        // 0 and reads nothing more.
        if (idValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(idValue)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Exposed as a static field because the Android Parcel framework looks up CREATOR by that
         * name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GenerateCardInfo> = CardInfoCreator()
    }

    class CardInfoCreator : Parcelable.Creator<GenerateCardInfo> {
        override fun createFromParcel(parcel: Parcel): GenerateCardInfo {
            // Reads in the exact write order; the !! calls rely on writeToParcel never writing a
            // null string.
            return GenerateCardInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<GenerateCardInfo?> {
            return arrayOfNulls(size)
        }
    }
}
