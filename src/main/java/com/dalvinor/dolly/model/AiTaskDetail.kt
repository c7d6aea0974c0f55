/*
 * Holds one task's detail settings. These are read from and written to JSON under the keys given
 * in the @Json annotations, and copied through an Android Parcel by hand. A Parcel is read back by
 * position rather than by name, so writeToParcel and CREATOR.createFromParcel must visit the
 * fields in the same order with the same types. Both hand the nested detailParams to AiTaskParam's
 * own parcel code as their final step.
 */
package com.dalvinor.dolly.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.LinkedHashMap

@JsonClass(generateAdapter = true)
data class AiTaskDetail(
    @Json(name = "model")
    val modelName: String = "",
    @Json(name = "style")
    val styleAttributes: Map<String, String> = emptyMap(),
    @Json(name = "gender")
    val genderType: Int = 2,
    @Json(name = "age")
    val personAge: String = "",
    @Json(name = "height")
    val personHeight: String = "",
    @Json(name = "workflow_type")
    val workflowCategory: String = "",
    @Json(name = "is_nsfw")
    val nsfwFlag: String = "",
    @Json(name = "text_input")
    val userInputText: String = "",
    @Json(name = "param")
    val detailParams: AiTaskParam = AiTaskParam(),
) : Parcelable {
    /**
     * Zero reports that the parcel carries no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.modelName)
        // The entry count goes first so the reader knows how many key/value string pairs follow;
        // an empty map writes just 0.
        out.writeInt(this.styleAttributes.size)
        for ((key, value) in this.styleAttributes) {
            out.writeString(key)
            out.writeString(value)
        }
        out.writeInt(this.genderType)
        out.writeString(this.personAge)
        out.writeString(this.personHeight)
        out.writeString(this.workflowCategory)
        out.writeString(this.nsfwFlag)
        out.writeString(this.userInputText)
        // Written last, so createFromParcel must call AiTaskParam.CREATOR only after every other
        // read.
        this.detailParams.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<AiTaskDetail> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): AiTaskDetail {
            val modelName = parcel.readString()
            val size = parcel.readInt()
            // Map entries are stored as read, without null checks
            val styleAttributes = LinkedHashMap<String?, String?>(size)
            repeat(size) {
                styleAttributes[parcel.readString()] = parcel.readString()
            }
            val genderType = parcel.readInt()
            val personAge = parcel.readString()
            val personHeight = parcel.readString()
            val workflowCategory = parcel.readString()
            val nsfwFlag = parcel.readString()
            val userInputText = parcel.readString()
            val detailParams = AiTaskParam.CREATOR.createFromParcel(parcel)
            return AiTaskDetail(
                modelName!!,
                styleAttributes as Map<String, String>,
                genderType,
                personAge!!,
                personHeight!!,
                workflowCategory!!,
                nsfwFlag!!,
                userInputText!!,
                detailParams
            )
        }

        override fun newArray(size: Int): Array<AiTaskDetail?> {
            return arrayOfNulls(size)
        }
    }
}
