/*
 * Minimal Parcelable message that holds only a position. writeToParcel stores that one int and
 * CREATOR rebuilds from it, so every other BaseMessage property comes back as its default.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class ParcelableMessage(override var position: Int) : BaseMessage(position = position) {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(position)
    }

    /**
     * The companion is named CREATOR so the Android parcel framework finds it as the class's
     * static CREATOR field. newArray returns an all-null array for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<ParcelableMessage> {
        override fun createFromParcel(parcel: Parcel): ParcelableMessage = ParcelableMessage(parcel.readInt())
        override fun newArray(size: Int): Array<ParcelableMessage?> = Array(size) { null }
    } }
