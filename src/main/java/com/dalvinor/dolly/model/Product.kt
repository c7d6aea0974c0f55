/*
 * Product record decoded from JSON by a generated adapter. It also implements Parcelable by hand,
 * writing and reading its seven fields in one fixed order.
 */
package com.dalvinor.dolly.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Product(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "price") val price: Double = 0.0,
    @Json(name = "old_price") val oldPrice: Double = 0.0,
    @Json(name = "point") val point: Int = 0,
    @Json(name = "attr_info") val attrInfo: String = "",
    @Json(name = "status") val status: Int = 0,
    @Json(name = "apple_id") val appleId: String = "",
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel exactly; swapping two writes
     * would silently shift every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeDouble(price)
        parcel.writeDouble(oldPrice)
        parcel.writeInt(point)
        parcel.writeString(attrInfo)
        parcel.writeInt(status)
        parcel.writeString(appleId)
    }

    companion object CREATOR : Parcelable.Creator<Product> {
        /**
         * Naming the companion CREATOR gives Product the static CREATOR field that Parcelable
         * unmarshalling looks up. Each readString is asserted non-null because writeToParcel only
         * writes non-null strings.
         */
        override fun createFromParcel(source: Parcel): Product = Product(
            source.readInt(),
            source.readDouble(),
            source.readDouble(),
            source.readInt(),
            source.readString()!!,
            source.readInt(),
            source.readString()!!
        )

        override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
    }
}
