/*
 * Carries a scenario's id, first message, text and sort value. A generated Moshi adapter reads it
 * from snake_case JSON keys, and it can be passed between Android components as a Parcel, written
 * and read field by field in one fixed order.
 */
package com.dalvinor.dolly.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScenarioCreate(
    @Json(name = "scenario_id")
    val scenarioId: Int = 0,
    @Json(name = "first_message")
    val firstMessage: String = "",
    @Json(name = "scenario")
    val scenario: String = "",
    @Json(name = "sort")
    val sort: Int = 1
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(scenarioId)
        out.writeString(firstMessage)
        out.writeString(scenario)
        out.writeInt(sort)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScenarioCreate> = object : Parcelable.Creator<ScenarioCreate> {

            // Reads the fields in the same order writeToParcel wrote them; a null string here
            // throws instead of falling back to empty.
            override fun createFromParcel(parcel: Parcel) = ScenarioCreate(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<ScenarioCreate>(size)
        }
    }
}
