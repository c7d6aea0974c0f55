/*
 * Builds the single Retrofit ApiService the app calls. Every request passes through
 * EncryptInterceptor, waits up to 180 seconds to connect, read and write, and is not retried when
 * the connection fails.
 */
package app.api

import converter.JsonConverterFactory
import java.util.concurrent.TimeUnit
import json.Json
import network.EncryptInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

// 创建 Retrofit 客户端
object ApiClient {
    /**
     * Created on first access, with the same client settings as BotApiClient.
     */
    val service: ApiService by lazy {
        // 显式创建 OkHttpClient 以设置超时
        val okHttpClient = OkHttpClient.Builder()
            .retryOnConnectionFailure(false)
            .connectTimeout(180000, TimeUnit.MILLISECONDS)
            .readTimeout(180000, TimeUnit.MILLISECONDS)
            .writeTimeout(180000, TimeUnit.MILLISECONDS)
            .addInterceptor(EncryptInterceptor())
            .build()

        // Paths in ApiService resolve against BASE_V1, which Retrofit rejects unless it ends in a
        // slash. The base URL is read once, when the lazy service is first built, and replies are
        // parsed with the shared Json instance.
        Retrofit.Builder()
            .baseUrl(HttpConfig.BASE_V1)
            .client(okHttpClient)
            .addConverterFactory(JsonConverterFactory(Json.instance()))
            .build()
            .create(ApiService::class.java)
    }
}
