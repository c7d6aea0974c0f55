/*
 * Loads generate data from the API and holds generation state. Its companion's isSuccess turns a
 * raw generate response into a pass or fail result and refreshes the current user on success.
 */
package app.viewmodel

import app.api.ApiClient
import app.base.UiStateViewModel
import app.chat.CustomerManager
import com.dalvinor.dolly.model.GenerateData
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

class GenerateViewModel : UiStateViewModel() {
    var imagePath: String = ""

    var retryCount: Int = 2
    var maxRetries: Int = 2

    var hasMore = true
    var selectedModel: String = ""
    var errorInfo: Pair<String, String>? = null

    suspend fun initGenerateData(): GenerateData? {
        return ApiClient.service.getGenerateData().data
    }

    suspend fun generate(imagePath: String, params: Map<String, Any>): Boolean = generateRequest(imagePath, params)
    companion object {
        fun isSuccess(viewModel:GenerateViewModel,response: Response<ResponseBody>): Boolean {

            // The body is read once, and its code field is parsed from that string; optInt gives 0
            // when the key is absent.
            val jsonStr = response.body()?.string()
            // -100 when the response has no body
            val code: Int = if (jsonStr != null) JSONObject(jsonStr).optInt("code") else -100

            // True only for a successful HTTP status together with code 1. For example, HTTP 200
            // with code 0, or a missing body (code -100), returns false.
            if (response.raw().isSuccessful) {
                when (code) {
                    1 -> {
                        CustomerManager.refreshUser()
                        return  true
                    }
                }
            }
            return  false
        }
    }

}
