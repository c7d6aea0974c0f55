/*
 * Serializes the params map to JSON and posts it as a UTF-8 JSON request body to the generate
 * endpoint. It returns whatever GenerateViewModel.isSuccess decides about the response.
 */
package app.viewmodel

import app.api.ApiClient
import json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class GenerateTextLambda(
    private val params: Map<String, Any>,
    private val viewModel: GenerateViewModel
) {
    /**
     * Extracted coroutine/lambda logic from textGenerate.
     */
    suspend fun invoke(): Boolean {
        // A serialization failure is caught here, so it does not propagate out of invoke.
        val json = kotlin.runCatching {
            Json.instance().adapter(Map::class.java).toJson( params)
        }.getOrDefault("")
        val mediaType = "application/json; charset=utf-8".toMediaType()
        val requestBody = json.toRequestBody(mediaType)
        val response = ApiClient.service.generate(requestBody)
        return GenerateViewModel.Companion.isSuccess(viewModel ,response)
    }
}
