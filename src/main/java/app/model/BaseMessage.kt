/*
 * Abstract base for parcelable messages. Subclasses supply the parcel writing and creator, while
 * this class defines value equality over the six constructor properties. Equality requires the
 * exact same runtime class, and hashCode mixes the same properties, so equal messages hash alike.
 */
package app.model

import android.os.Parcelable

abstract class BaseMessage(
    open var position: Int = 0,
    open val typeCode: Int = 0,
    open val sequence: Int = 0,
    open val text: String = "",
    var isRead: Boolean = true,
    open val isDeleted: Boolean = false
) : Parcelable {
    /**
     * Selection state is outside equals and hashCode, so selecting a message never changes its
     * equality or its hash.
     */
    var isSelected: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes instead of using is, so instances of two different subclasses
        // never compare equal, even when every property matches.
        if (javaClass != other?.javaClass) return false

        other as BaseMessage

        // Reads go through the open getters, so a subclass override of position, typeCode,
        // sequence, text or isDeleted is the value that gets compared.
        if (position != other.position) return false
        if (typeCode != other.typeCode) return false
        if (sequence != other.sequence) return false
        if (text != other.text) return false
        if (isRead != other.isRead) return false
        if (isDeleted != other.isDeleted) return false

        return true }

    override fun hashCode(): Int {
        var result = position
        result = 31 * result + typeCode
        result = 31 * result + sequence
        result = 31 * result + text.hashCode()
        result = 31 * result + isRead.hashCode()
        result = 31 * result + isDeleted.hashCode()
        return result }

}
