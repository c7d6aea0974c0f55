/*
 * Creates the GroupRoleApi proxy once, the first time api is read, over a client set up like
 * BotApiClient's but separate from it.
 */
package app.api

import converter.JsonConverterFactory
import java.util.concurrent.TimeUnit
import json.Json
import network.EncryptInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

// 创建 Retrofit 客户端
object GroupRoleApiClient {
    /**
     * The synchronized lazy gives concurrent first reads a single proxy. Connection-failure
     * retries are off, and each timeout is three minutes.
     */
    val api: GroupRoleApi by lazy {
        // 显式创建 OkHttpClient 以设置超时
        val okHttpClient = OkHttpClient.Builder()
            .retryOnConnectionFailure(false)
            .connectTimeout(180000, TimeUnit.MILLISECONDS)
            .readTimeout(180000, TimeUnit.MILLISECONDS)
            .writeTimeout(180000, TimeUnit.MILLISECONDS)
            .addInterceptor(EncryptInterceptor())
            .build()

        // BASE_V1 must end in '/', or Retrofit's builder throws, and the group paths resolve under
        // it.
        Retrofit.Builder()
            .baseUrl(HttpConfig.BASE_V1)
            .client(okHttpClient)
            .addConverterFactory(JsonConverterFactory(Json.instance()))
            .build()
            .create(GroupRoleApi::class.java)
    }
}
