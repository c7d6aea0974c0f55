/*
 * Models a text message with a send-failure flag; id serves as its position and roleId as its
 * typeCode. Four properties are parceled in constructor order and read back in that same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class SendTextMessage(
    var id: Int = 0,
    val roleId: Int = 0,
    val message: String = "",
    var isSendFail: Boolean = false
): BaseMessage(id, roleId, 0, message, true, false) {
    override val text: String get() = message
    override val typeCode: Int get() = roleId

    /**
     * Writing position overwrites id, which is the only identity field that can change here.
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
        // isSendFail travels as 1 or 0, and any nonzero value read back restores true.
        out.writeInt(if(isSendFail) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class ParcelCreator: Parcelable.Creator<SendTextMessage> {
        override fun createFromParcel(parcel: Parcel): SendTextMessage =
            SendTextMessage(parcel.readInt(), parcel.readInt(), parcel.readString()!!, parcel.readInt() != 0)

        override fun newArray(size: Int): Array<SendTextMessage?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SendTextMessage> = ParcelCreator()
    }
}
