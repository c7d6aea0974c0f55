/*
 * Holds one download entry read from JSON through the generated Moshi adapter, and can be passed
 * between Android components as a Parcelable. resultUrl and status are mutable, and downloadState
 * reads both.
 */
package com.dalvinor.dolly.model

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.download.DownloadRepo
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ChatDownLoad(
    @Json(name = "c_time")
    val cTime: String = "",
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "result_url")
    var resultUrl: String = "",
    @Json(name = "role_id")
    val roleId: String = "",
    @Json(name = "status")
    var status: Int = 0,
    @Json(name = "u_time")
    val uTime: String = "",
    @Json(name = "user_id")
    val userId: String = "",
    @Json(name = "avatar")
    val avatar: String = "",
    @Json(name = "role_name")
    val roleName: String = ""
): Parcelable {


    /** Local download state while [status] is positive, otherwise [status] itself. */
    val downloadState: Int
        get() {
            // A zero or negative status is returned as it is and never triggers a DownloadRepo
            // lookup.
            return if (status > 0) {
                DownloadRepo.getDownloadState(id, resultUrl)
            } else {
                status
            }
        }


}
