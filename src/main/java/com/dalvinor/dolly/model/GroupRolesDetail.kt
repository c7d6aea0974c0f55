/*
 * Holds one role's profile fields. They are read from JSON through the generated Moshi adapter,
 * using the listed keys, and passed between Android components as a Parcelable. The parcel writer
 * and the parcel constructor must stay in step: both handle the nine constructor properties in
 * declaration order. Adding, removing or reordering a property means changing both together.
 */
package com.dalvinor.dolly.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/*
    Role detail model
 */
@JsonClass(generateAdapter = true)
data class GroupRolesDetail(
    // avatar
    @Json(name = "avatar")
    var avatar: String = "",
    // Chat example
    @Json(name = "chat_example")
    val chatExample: String = "",
    // description
    @Json(name = "description")
    val description: String = "",
    // First message
    @Json(name = "first_message")
    var firstMessage: String = "",
    // gender
    @Json(name = "gender")
    val gender: Int = 0,
    // ID
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "show_id")
    val showId: Int = 0,
    // name
    @Json(name = "name")
    val name: String = "",
    @Json(name = "status")
    val status: Int = 1,
) : Parcelable {
    /**
     * UI selection flag, kept out of JSON and out of the parcel, so a copy rebuilt from a parcel
     * or from JSON always starts unchecked.
     */
    @Json(ignore = true)
    var isChecked = false

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A null string in the parcel
     * throws at the !! instead of falling back to the empty default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(chatExample)
        parcel.writeString(description)
        parcel.writeString(firstMessage)
        parcel.writeInt(gender)
        parcel.writeInt(id)
        parcel.writeInt(showId)
        parcel.writeString(name)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupRolesDetail> =
            object : Parcelable.Creator<GroupRolesDetail> {
                override fun createFromParcel(parcel: Parcel): GroupRolesDetail {
                    return GroupRolesDetail(parcel)
                }

                override fun newArray(size: Int): Array<GroupRolesDetail?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
