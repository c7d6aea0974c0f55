/*
 * Parcelable share content that carries seven optional strings after the fields written by
 * ShareContentBase. The parcel constructor and writeToParcel must use the same order, base data
 * first and then the strings first through seventh, so that CREATOR can rebuild an instance from
 * what writeToParcel produced.
 */
package app.sharing

import android.os.Parcel
import android.os.Parcelable
import sharecontent.ShareContentBase

class ShareStoryContent : ShareContentBase<ShareStoryContent, Any> {
    constructor(parcel: Parcel) : super(parcel) {
        // Reads must follow the write order in writeToParcel exactly; swapping two lines would
        // exchange the field values without any error.
        firstString = parcel.readString()
        secondString = parcel.readString()
        thirdString = parcel.readString()
        fourthString = parcel.readString()
        fifthString = parcel.readString()
        sixthString = parcel.readString()
        seventhString = parcel.readString()
    }

    val firstString: String?
    val secondString: String?
    val thirdString: String?
    val fourthString: String?
    val fifthString: String?
    val sixthString: String?
    val seventhString: String?

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Base fields go first because the parcel constructor hands the parcel to super before it
        // reads these strings.
        super.writeToParcel(out, flags)
        out.writeString(firstString)
        out.writeString(secondString)
        out.writeString(thirdString)
        out.writeString(fourthString)
        out.writeString(fifthString)
        out.writeString(sixthString)
        out.writeString(seventhString)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareStoryContent> =
            object : Parcelable.Creator<ShareStoryContent> {
                override fun createFromParcel(parcel: Parcel): ShareStoryContent {
                    return ShareStoryContent(parcel)
                }

                override fun newArray(size: Int): Array<ShareStoryContent?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
