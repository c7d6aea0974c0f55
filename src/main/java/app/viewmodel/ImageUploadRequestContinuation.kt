/*
 * Uploads an image file as the multipart part "file" and encodes the parameter map into the query
 * string of the task/post_image_task path. GenerateViewModel.isSuccess decides the result from the
 * service response.
 */
package app.viewmodel

import app.api.ApiClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.net.URLEncoder

suspend fun GenerateViewModel.imageUploadRequest(
    imagePath: String,
    params: Map<String, Any>
): Boolean {
    // Map values become key[sub]=v pairs, lists become key[]=v, and other values become key=v. The
    // brackets stay unencoded. For example, {"a":1,"b":[2,3]} gives
    // task/post_image_task?a=1&b[]=2&b[]=3.
    val composed = params.entries.flatMap { entry ->
        val key = entry.key
        val value = entry.value
        when (value) {
            is Map<*, *> -> value.entries.map { "${encodeQueryPart(key)}[${encodeQueryPart(it.key)}]=${encodeQueryPart(it.value)}" }
            is List<*> -> value.map { "${encodeQueryPart(key)}[]=${encodeQueryPart(it)}" }
            else -> listOf("${encodeQueryPart(key)}=${encodeQueryPart(value)}")
        }
    }.joinToString(prefix = "task/post_image_task?", separator = "&")
    val imageFile = File(imagePath)
    val requestBody = imageFile.asRequestBody("image/*".toMediaTypeOrNull())
    val part = MultipartBody.Part.createFormData("file", imageFile.name, requestBody)
    return GenerateViewModel.isSuccess(this, ApiClient.service.uploadImageTask(part, composed))
}

/**
 * The value goes through toString first, so a null value encodes as the text null, and spaces
 * become +.
 */
private fun encodeQueryPart(part: Any?): String = URLEncoder.encode(part.toString(), "UTF-8")
