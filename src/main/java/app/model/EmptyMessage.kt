/*
 * Provides one shared placeholder message that can cross a Parcel: writing stores only a single
 * int marker, and reading consumes that marker and hands back the EMPTY instance instead of
 * building a new object, so unparceled placeholders stay identical to EMPTY.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class EmptyMessage(position: Int = Int.MAX_VALUE, typeCode: Int = 0, sequence: Int = 46): BaseMessage(position, typeCode, sequence) {
    /**
     * typeCode is fixed at 0 here, whatever value the constructor receives.
     */
    override val typeCode: Int get() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
    class ParcelCreator: Parcelable.Creator<EmptyMessage> {
        // The marker is consumed and the shared instance is handed back
        override fun createFromParcel(parcel: Parcel): EmptyMessage {
            parcel.readInt()
            return EMPTY
        }

        override fun newArray(size: Int): Array<EmptyMessage?> = arrayOfNulls(size)

    }
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val EMPTY = EmptyMessage()
        @JvmField
        val CREATOR: Parcelable.Creator<EmptyMessage> = ParcelCreator()
    }
}
