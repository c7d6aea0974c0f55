/*
 * Links two GroupRolesDetail entries with a relation label and parcels them by nesting: each side
 * writes its own fields into the same Parcel, then the label follows.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.dalvinor.dolly.model.GroupRolesDetail

data class Relation(
    var left: GroupRolesDetail,
    var right: GroupRolesDetail,
    val relation: String
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Left must be written first, because createFromParcel reads the first nested detail into
        // left; swapping either order swaps the sides.
        left.writeToParcel(out, flags)
        right.writeToParcel(out, flags)
        out.writeString(relation)
    }

    class ParcelCreator: Parcelable.Creator<Relation> {
        /**
         * Calls the detail creator directly, matching writeToParcel, which calls each detail's
         * writeToParcel rather than writeParcelable.
         */
        override fun createFromParcel(parcel: Parcel): Relation =
            Relation(
                GroupRolesDetail.CREATOR.createFromParcel(parcel),
                GroupRolesDetail.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<Relation?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Relation> = ParcelCreator()
    }
}
