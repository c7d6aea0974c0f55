/*
 * Models a message that carries only an id and a roleId, where id acts as the position and roleId
 * as the typeCode; it parcels just those two ints.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class SimpleMessage(var id: Int, val roleId: Int): BaseMessage(id, roleId, 44){
    override val typeCode: Int get() = roleId

    override var position: Int
        get() = id
        set(value) {
            id = value
        }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(roleId)
    }

    override fun describeContents(): Int = 0

    class ParcelCreator: Parcelable.Creator<SimpleMessage> {
        /**
         * Reads id, then roleId, in the same order that writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel): SimpleMessage = SimpleMessage(parcel.readInt(), parcel.readInt())
        override fun newArray(size: Int): Array<SimpleMessage?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleMessage> = ParcelCreator()
    }
}
