/*
 * AiTask is both a Moshi JSON model and a Parcelable. Short JSON keys such as id, img and num map
 * to longer property names. The parcel form writes the six scalar fields first and then passes the
 * nested AiTaskDetail to its own parcel code.
 */
package com.dalvinor.dolly.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class AiTask(
  @Json(name = "id") val taskId: Int = 0,
  @Json(name = "status") val taskStatus: Int = 0,
  @Json(name = "img") val taskImage: String = "",
  @Json(name = "type") val taskType: Int = 0,
  @Json(name = "num") val taskCount: Int = 0,
  @Json(name = "style") val taskStyle: Int = 0,
  @Json(name = "detail") val aiTaskDetail: AiTaskDetail = AiTaskDetail(),
) : Parcelable {
  /**
   * A Parcel carries no field names, so this write order must match the read order in
   * createFromParcel exactly.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(taskId)
    dest.writeInt(taskStatus)
    dest.writeString(taskImage)
    dest.writeInt(taskType)
    dest.writeInt(taskCount)
    dest.writeInt(taskStyle)
    this.aiTaskDetail.writeToParcel(dest, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AiTask> = object : Parcelable.Creator<AiTask> {
      override fun createFromParcel(parcel: Parcel): AiTask {
        // readString()!! throws if a null string sits at that position; AiTaskDetail is read last
        // because it was written last.
        return AiTask(parcel.readInt(), parcel.readInt(), parcel.readString()!!,
            parcel.readInt(), parcel.readInt(), parcel.readInt(),
            AiTaskDetail.CREATOR.createFromParcel(parcel))
      }

      override fun newArray(size: Int): Array<AiTask?> {
        return arrayOfNulls(size)
      }
    }
  }
}
