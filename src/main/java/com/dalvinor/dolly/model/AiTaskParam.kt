/*
 * Holds the keyword choices of a generation task as fourteen string lists, read from JSON under
 * the annotated names and passed between screens as a Parcelable. Writing goes through groups()
 * and reading takes fourteen lists back by position, so the order in groups(), the count and
 * indices in createFromParcel and the constructor's parameter order must all agree; adding a group
 * means changing all three.
 */
package com.dalvinor.dolly.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * The keyword groups a task was made with, by group code; each holds the chosen prompts. A missing
 * group is empty.
 */
data class AiTaskParam(
    @Json(name = "type_hair_style") val hairStyle: List<String> = emptyList(),
    @Json(name = "type_hair_color") val hairColor: List<String> = emptyList(),
    @Json(name = "type_face") val face: List<String> = emptyList(),
    @Json(name = "type_specie") val specie: List<String> = emptyList(),
    @Json(name = "type_figure") val figure: List<String> = emptyList(),
    @Json(name = "type_breast") val breast: List<String> = emptyList(),
    @Json(name = "type_skin") val skin: List<String> = emptyList(),
    @Json(name = "type_descent") val descent: List<String> = emptyList(),
    @Json(name = "type_action") val action: List<String> = emptyList(),
    @Json(name = "type_clothes") val clothes: List<String> = emptyList(),
    @Json(name = "type_scenes") val scenes: List<String> = emptyList(),
    @Json(name = "type_angle") val angle: List<String> = emptyList(),
    @Json(name = "type_distance") val distance: List<String> = emptyList(),
    @Json(name = "type_sexual_positions") val sexualPositions: List<String> = emptyList(),
) : Parcelable {

    /**
     * The only ordering used when writing; its positions are the indices createFromParcel uses,
     * e.g. index 13 is sexualPositions.
     */
    private fun groups() = listOf(
        hairStyle, hairColor, face, specie, figure, breast, skin,
        descent, action, clothes, scenes, angle, distance, sexualPositions
    )

    /**
     * The groups in declaration order, each as a string list; createFromParcel reads them back in
     * the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        groups().forEach { dest.writeStringList(it) }
    }

    /**
     * No file descriptors are written, so no content flags.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AiTaskParam> {
        override fun createFromParcel(parcel: Parcel): AiTaskParam {
            // A null list read back becomes an empty list, matching the constructor defaults.
            val groups = List(14) { parcel.createStringArrayList() ?: emptyList<String>() }
            return AiTaskParam(
                groups[0], groups[1], groups[2], groups[3], groups[4], groups[5], groups[6],
                groups[7], groups[8], groups[9], groups[10], groups[11], groups[12], groups[13]
            )
        }

        /**
         * Lets the platform build typed arrays of this class when unparcelling.
         */
        override fun newArray(size: Int): Array<AiTaskParam?> = arrayOfNulls(size)
    }
}
