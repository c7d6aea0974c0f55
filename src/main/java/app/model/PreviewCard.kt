/*
 * Carries a card's ids, text fields and numeric attributes between Android components by writing
 * every property to a Parcel in declaration order and reading them back in that same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * locked is the only mutable property, so it can change after the card is built or unparceled.
 */
data class PreviewCard(
    val botId: Int,
    val cardId: Int,
    val name: String,
    val url: String,
    val creator: String,
    val gender: Int,
    var locked: Boolean,
    val intimacy: Int,
    val point: Int
): Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(botId)
            writeInt(cardId)
            writeString(name)
            writeString(url)
            writeString(creator)
            writeInt(gender)
            // locked travels as 1 or 0, and any nonzero value read back restores true.
            writeInt(if(locked) 1 else 0)
            writeInt(intimacy)
            writeInt(point)
        }
    }
    override fun describeContents(): Int = 0
    class ParcelCreator: Parcelable.Creator<PreviewCard> {
        override fun createFromParcel(parcel: Parcel): PreviewCard {
            // Reads must follow writeToParcel's order exactly; each !! throws if a null string is
            // read.
            return PreviewCard(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt()
            )
        }
        override fun newArray(size: Int): Array<PreviewCard?> = arrayOfNulls(size)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreviewCard> = ParcelCreator()
    }
}
