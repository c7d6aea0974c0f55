/*
 * Groups the moment data models, each a nested data class whose snake_case JSON keys are mapped by
 * Moshi annotations and whose defaults fill in absent keys. Four of them (ChatRec, MomentCard,
 * MomentImage and MomentTaskCount) also implement Parcelable by hand. Their writeToParcel writes
 * fields in a fixed order, and their Parcel constructor must read them back in exactly that order.
 * MomentCard nests ChatRec records by writing a count and then each record through ChatRec's own
 * writer, and reads them back through ChatRec.CREATOR. Moment itself holds no state.
 */
package com.dalvinor.dolly.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moment serves only as an enclosing scope and has no fields or methods of its own.
 */
class Moment {
    @JsonClass(generateAdapter = true)
    data class ChatRec(
        @Json(name = "content")
        val content: String = "",
        @Json(name = "id")
        val id: String = "",
        @Json(name = "qa_type")
        val qaType: Int = 1
    ):Parcelable {
        /**
         * Reads content, id and qaType in the order writeToParcel writes them. The !! throws if a
         * null string is read, which this class's writeToParcel never produces because both fields
         * are non-null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt()
        ) {

        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(content)
            parcel.writeString(id)
            parcel.writeInt(qaType)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives ChatRec the static CREATOR field that Parcelable
         * unmarshalling looks up.
         */
        companion object CREATOR : Parcelable.Creator<ChatRec> {
            override fun createFromParcel(parcel: Parcel): ChatRec {
                return ChatRec(parcel)
            }

            override fun newArray(size: Int): Array<ChatRec?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class MomentCard(
        @Json(name = "card_id")
        val cardId: Int = 0,
        @Json(name = "img_url")
        val imgUrl: String = "",
        @Json(name = "role_id")
        val roleId: Int = 0,
        @Json(name = "type")
        val type: Int = 0,
        @Json(name = "role_name")
        val name: String = "",
        @Json(name = "num")
        val cardNum: Int = 0,
        @Json(name = "chat_rec")
        val chatRec: List<ChatRec> = emptyList(),
        @Json(name = "style")
        val style : String = "",
    ):Parcelable {
        /**
         * The read order must match writeToParcel: cardId, imgUrl, roleId, type, name, cardNum,
         * the chatRec count and its records, then style.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            ArrayList<ChatRec>().apply {
                // The count says how many records follow. For example, a card with two ChatRec
                // entries writes 2 and then both records, so this loop reads exactly two before
                // reading style.
                val size = parcel.readInt()
                for (i in 0 until size) {
                    // Records are read inline with no class name or length prefix, so each must
                    // consume exactly the fields ChatRec.writeToParcel wrote, or every later field
                    // shifts.
                    add(ChatRec.createFromParcel(parcel))
                }
            },
            parcel.readString()!!
        ) {

        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(cardId)
            parcel.writeString(imgUrl)
            parcel.writeInt(roleId)
            parcel.writeInt(type)
            parcel.writeString(name)
            parcel.writeInt(cardNum)
            // The size is written before the records so the reader knows where the list ends and
            // style begins.
            parcel.writeInt(chatRec.size)
            for (item in chatRec) {
                item.writeToParcel(parcel, flags)
            }
            parcel.writeString(style)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<MomentCard> {
            override fun createFromParcel(parcel: Parcel): MomentCard {
                return MomentCard(parcel)
            }

            override fun newArray(size: Int): Array<MomentCard?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Unlike its sibling classes, this one does not implement Parcelable.
     */
    @JsonClass(generateAdapter = true)
    data class MomentGenerate(
        @Json(name = "surplus")
        val surplus: Int = 0,
        @Json(name = "task_id")
        val taskId: Int = 0
    )

    @JsonClass(generateAdapter = true)
    data class MomentImage(
        @Json(name = "img_detail")
        val imgDetail: String = "",
        @Json(name = "img_id")
        val imgId: Int? = 0,
        @Json(name = "task_id")
        val taskId: Int? = 0,
        @Json(name = "type")
        val type: Int = 0,
        @Json(name = "url")
        val url: String = "",
        @Json(name = "whole_url")
        val wholeUrl: String = ""
    ):Parcelable{
        // Nullable ints are preceded by a flag: 0 means null, 1 means a value follows
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!
        ) {

        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(imgDetail)
            // A null writes a single 0 with no value after it. For example, imgId = 7 writes 1 and
            // then 7, and the reader checks the flag before reading a second int.
            if (imgId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(imgId)
            }
            if (taskId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(taskId)
            }
            parcel.writeInt(type)
            parcel.writeString(url)
            parcel.writeString(wholeUrl)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<MomentImage> {
            override fun createFromParcel(parcel: Parcel): MomentImage {
                return MomentImage(parcel)
            }

            override fun newArray(size: Int): Array<MomentImage?> {
                return arrayOfNulls(size)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class MomentTaskCount(
        @Json(name = "num")
        val num: Int = 0,
        @Json(name = "task_id")
        val taskId: List<Int> = emptyList()
    ):Parcelable {
        /**
         * Reads num, then a length prefix, then that many ints. For example, num = 3 with taskId
         * [10, 11] was written as 3, 2, 10, 11.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            ArrayList<Int>().apply {
                val listSize = parcel.readInt()
                for (i in 0 until listSize) {
                    add(parcel.readInt())
                }
            }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(num)
            parcel.writeInt(taskId.size)
            for (id in taskId) {
                parcel.writeInt(id)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<MomentTaskCount> {
            override fun createFromParcel(parcel: Parcel): MomentTaskCount {
                return MomentTaskCount(parcel)
            }

            override fun newArray(size: Int): Array<MomentTaskCount?> {
                return arrayOfNulls(size)
            }
        }
    }
}
