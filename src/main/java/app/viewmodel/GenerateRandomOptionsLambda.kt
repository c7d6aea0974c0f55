/*
 * Fetches random option parameter details from the API, sending nsfwFlag as "nsfw"; a null data or
 * list yields an empty list.
 */
package app.viewmodel

import app.api.ApiClient

class GenerateRandomOptionsLambda(
    private val nsfwFlag: Int
) {
    /**
     * Extracted suspend lambda invocation from randomOptions.
     */
    suspend fun invoke(): List<Any> {
        return ApiClient.service.getRandomOptions(
            mapOf(
                "nsfw" to nsfwFlag,
            )
        ).data?.parameterDetails ?: emptyList()
    }
}
