/*
 * RoleCard is a card record decoded by Moshi that can also be written by hand to an Android
 * Parcel. writeToParcel and CardCreator.createFromParcel must agree on the exact order: URL, id, a
 * flag-then-value pair for intimacyValue, unlock as 0 or 1, then a flag-then-value pair for point.
 */
package com.dalvinor.dolly.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoleCard(
    @Json(name = "card_url")
    val cardUrl: String = "",
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "intimacy_value")
    val intimacyValue: Int? = null,
    @Json(name = "is_unlock")
    var isUnlock: Boolean = false,
    @Json(name = "point")
    val point: Int? = null
):Parcelable{
    companion object{
        @JvmField
        val CREATOR:Parcelable.Creator<RoleCard> = CardCreator()
    }

    /**
     * Reads fields in the same order writeToParcel wrote them. A null string read for the URL
     * throws because of the non-null assertion.
     */
    class CardCreator:Parcelable.Creator<RoleCard>{
        override fun createFromParcel(parcel: Parcel):RoleCard {
            return RoleCard(
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt()!=0,
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RoleCard?> {
            return arrayOfNulls(size)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cardUrl)
        out.writeInt(id)
        // A present value writes 1 and then the value, so 5 gives 1,5; null writes a single 0,
        // which the reader takes as null.
        intimacyValue?.also {
            out.writeInt(1)
            out.writeInt(it)
        }?:out.writeInt(0)

        out.writeInt(if(isUnlock)1 else 0)

        point?.also {
            out.writeInt(1)
            out.writeInt(it)
        }?:out.writeInt(0)
    }

}
