/*
 * Builds the BotApi proxy once, the first time api is read, using its own OkHttp client and the
 * shared JSON converter.
 */
package app.api

import converter.JsonConverterFactory
import java.util.concurrent.TimeUnit
import json.Json
import network.EncryptInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

// 创建 Retrofit 客户端
object BotApiClient {
    /**
     * The default lazy is synchronized, so concurrent first reads still get one proxy.
     * Connection-failure retries are off, and 180000 ms gives three minutes each for connect, read
     * and write.
     */
    val api: BotApi by lazy {
        // 显式创建 OkHttpClient 以设置超时
        val okHttpClient = OkHttpClient.Builder()
            .retryOnConnectionFailure(false)
            .connectTimeout(180000, TimeUnit.MILLISECONDS)
            .readTimeout(180000, TimeUnit.MILLISECONDS)
            .writeTimeout(180000, TimeUnit.MILLISECONDS)
            .addInterceptor(EncryptInterceptor())
            .build()

        // Retrofit rejects a base URL that does not end in '/', and the relative endpoint paths
        // resolve under BASE_V1.
        Retrofit.Builder()
            .baseUrl(HttpConfig.BASE_V1)
            .client(okHttpClient)
            .addConverterFactory(JsonConverterFactory(Json.instance()))
            .build()
            .create(BotApi::class.java)
    }
}
