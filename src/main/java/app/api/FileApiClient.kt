/*
 * Lazily builds the FileApi proxy with the same timeouts, interceptor, base URL and converter as
 * the other clients, on a separate OkHttpClient.
 */
package app.api

import converter.JsonConverterFactory
import java.util.concurrent.TimeUnit
import json.Json
import network.EncryptInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object FileApiClient {
    /**
     * Built once, the first time api is read, and the synchronized lazy makes concurrent first
     * reads share one proxy.
     */
    val api: FileApi by lazy {

        // With no automatic retry, a stalled upload can wait up to three minutes in each phase
        // before it fails.
        val okHttpClient = OkHttpClient.Builder()
            .retryOnConnectionFailure(false)
            .connectTimeout(180_000, TimeUnit.MILLISECONDS)
            .readTimeout(180_000, TimeUnit.MILLISECONDS)
            .writeTimeout(180_000, TimeUnit.MILLISECONDS)
            .addInterceptor(EncryptInterceptor())
            .build()

        // system/upload resolves under BASE_V1.
        Retrofit.Builder()
            .baseUrl(HttpConfig.BASE_V1)
            .client(okHttpClient)
            .addConverterFactory(JsonConverterFactory(Json.instance()))
            .build()
            .create(FileApi::class.java)
    }
}
