/*
 * Declares one multipart upload endpoint and returns its raw response, which the caller reads
 * without parsing.
 */
package app.api

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface FileApi {

    @Multipart
    @POST("system/upload")
    suspend fun uploadFile(
        @Part part: MultipartBody.Part
    ): Response<ResponseBody>
}
