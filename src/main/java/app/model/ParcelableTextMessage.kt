/*
 * Text message that round-trips through a Parcel. writeToParcel stores seven values in a fixed
 * order, and CREATOR reads them back in that same order into the constructor. isRead is always
 * passed to the base as false and is never written, so every instance starts unread, including an
 * unparcelled one.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class ParcelableTextMessage(
    override var position: Int = 0,
    override val typeCode: Int = 0,
    override val sequence: Int = 0,
    override val text: String = "",
    override var isDeleted: Boolean = false,
    val extra: Int = 0,
    val flags: Int = 0
) : BaseMessage(
    position = position,
    typeCode = typeCode,
    sequence = sequence,
    text = text,
    isRead = false,
    isDeleted = isDeleted
) {
    override fun describeContents(): Int = 0

    /**
     * The write order must match the argument order in createFromParcel. Adding or moving a value
     * on one side only shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(position)
        out.writeInt(typeCode)
        out.writeInt(sequence)
        out.writeString(text)
        // The boolean is stored as 1 or 0, and the reader treats any non-zero int as true.
        out.writeInt(if (isDeleted) 1 else 0)
        out.writeInt(extra)
        // this.flags selects the property, because this method's parameter named flags shadows it.
        out.writeInt(this.flags) }

    companion object CREATOR : Parcelable.Creator<ParcelableTextMessage> {
        override fun createFromParcel(parcel: Parcel): ParcelableTextMessage = ParcelableTextMessage(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<ParcelableTextMessage?> = Array(size) { null }
    } }
