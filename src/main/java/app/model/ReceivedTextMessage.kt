/*
 * Models a text message whose id doubles as its position and whose roleId doubles as its typeCode,
 * plus flags for showing edit and for translation. All six properties are parceled in constructor
 * order and rebuilt from that same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class ReceivedTextMessage(
    var id: Int = 0,
    var roleId: Int = 0,
    var message: String = "",
    var showEdit: Boolean = false,
    var translate: String = "",
    var translating: Boolean = false
): BaseMessage(id, roleId, 0, message, false, false) {
    override val text: String get() = message
    override val typeCode: Int get() = roleId

    /**
     * Setting position overwrites id, so in this class the two never diverge and the new value is
     * what gets parceled.
     */
    override var position: Int
        get() = id
        set(value) {
            id = value
        }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(roleId)
        out.writeString(message)
        // Booleans travel as 1 or 0; on reading, any nonzero value becomes true.
        out.writeInt(if(showEdit) 1 else 0)
        out.writeString(translate)
        out.writeInt(if(translating) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class ParcelCreator: Parcelable.Creator<ReceivedTextMessage> {
        /**
         * Fields are read positionally, so reordering either side shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): ReceivedTextMessage = ReceivedTextMessage(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<ReceivedTextMessage?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReceivedTextMessage> = ParcelCreator()
    }
}
