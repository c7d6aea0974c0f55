/*
 * Reads an image from a content Uri into memory and uploads it as one multipart part through
 * FileApiClient. Because FileApi returns the body unparsed, it then reads data.url from the raw
 * JSON reply itself.
 */
package app.api

import android.net.Uri
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.util.appContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * Returns the uploaded URL, or "" on any failure: no stream, non-2xx status, missing data.url, or
 * an exception other than cancellation.
 */
suspend fun uploadImage(uri: Uri, fileName: String): String {
    return try {
        val inputStream = appContext().contentResolver.openInputStream(uri)
            ?: return ""

        // Loads the whole file into a byte array, and use closes the stream even if reading
        // throws.
        val bytes = inputStream.use { it.readBytes() }
        val type = "image/*".toMediaTypeOrNull()
        val body = bytes.toRequestBody(type, 0, bytes.size)
        // The form field name is fileName, and the uri string becomes the part's filename.
        val part = MultipartBody.Part.createFormData(
            fileName,
            uri.toString(),
            body
        )
        val response = FileApiClient.api.uploadFile(part)

        if (response.isSuccessful) {
            val raw = response.body()?.string()
            val json = raw?.let { org.json.JSONObject(it) }
            val url = json?.optJSONObject("data")?.optString("url")
            if (!url.isNullOrEmpty()) {
                if (url != null) {
                    return url
                }
            }
        }
        ""
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of being turned into an empty
        // result by the catch-all below.
        throw e
    } catch (e: Throwable) {
        e.printStackTrace()
        ""
    }
}
