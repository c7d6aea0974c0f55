/*
 * Rewrites JSON POST bodies into one encrypted envelope carrying both device header values and the
 * original parameters. Other methods, and form or multipart bodies, pass through unchanged. The
 * header values, the body text under "param" and the wrapper are serialized to JSON, AES/CBC
 * encrypted, Base64-encoded twice and sent as {"data": ...}. Serialization or encryption failures
 * do not throw; they fall back to empty strings, so the request still goes out.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Base64
import app.chat.CustomerManager
import app.crypto.AES_KEY
import app.store.AppStore
import json.Json
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import java.util.TimeZone
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import app.util.appContext

/**
 * Interceptor that wraps POST bodies together with device header values and sends them AES-encrypted.
 */
class EncryptInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Only POST requests are encrypted
        if (request.method != "POST") {
            return chain.proceed(request)
        }

        // Form and multipart bodies are sent unencrypted
        if (request.body is FormBody || request.body is MultipartBody) {
            return chain.proceed(request)
        }

        // Outer map holds "header" and "param"; the inner map collects device and session values.
        val map= mutableMapOf<String,Any?>()
        val header= mutableMapOf<String,Any?>()
        header["access-token"] = CustomerManager.getAccessToken()
        header["d-id"] = Settings.Secure.getString(appContext().contentResolver, Settings.Secure.ANDROID_ID)
        header["version"] = "3.2.5"
        header["app-name"] = "dolly-android"
        header["lang"] = AppStore.aiLanguage.code
        val telephonyManager = appContext().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // Empty string when there is no telephony service or no country value.
        val countryCode = telephonyManager?.simCountryIso ?: ""
        header["sim_country"] = countryCode
        val connectivityManager = appContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // True if any current network reports a VPN transport; false when ConnectivityManager is
        // unavailable.
        val isVpn = connectivityManager?.let {
            it.allNetworks.any { network ->
                val capabilities = it.getNetworkCapabilities(network)
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
            }
        } ?: false
        header["is_vpn"] = if (isVpn) 1 else 0
        header["d_model"] = Build.MODEL
        header["sys_version"] = Build.VERSION.RELEASE
        // rawOffset ignores daylight saving, and integer division truncates toward zero: +5:30
        // gives 19800000 / 3600000 = 5 → "GMT+5", and -3:30 gives "GMT-3".
        val offsetMillis = TimeZone.getDefault().rawOffset
        val offsetHours = offsetMillis / 3600000L
        val timezone = if (offsetHours >= 0) "+${offsetHours}" else "${offsetHours}"
        header["timezone"] = "GMT$timezone"
        map["header"]=header
        // Get existing request body
        val requestBody = request.body
        val buffer = Buffer()
        // A missing body leaves the buffer empty, so param becomes "" and then "{}".
        requestBody?.writeTo(buffer)
        val param = buffer.readString(Charsets.UTF_8)
        map["param"] = param.ifEmpty { "{}" }
        // If serialization fails, an empty string is encrypted instead.
        val mapJson=runCatching { Json.instance().adapter(Map::class.java).toJson(map) }.getOrDefault("")
        // The same key serves as AES key and IV
        val encryptedData=runCatching {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val keySpec = SecretKeySpec(AES_KEY.toByteArray(Charsets.UTF_8), "AES")
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, IvParameterSpec(AES_KEY.toByteArray(Charsets.UTF_8)))
            // The cipher output is Base64-encoded here, and this Base64 text is encoded a second
            // time below; an encryption failure leaves data as "".
            Base64.encodeToString(cipher.doFinal(mapJson.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        }.getOrDefault("")
        val body= mapOf(
            "data" to Base64.encodeToString(encryptedData.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        )

        // Serialize the encrypted body map to JSON
        val jsonRequestBody = runCatching { Json.instance().adapter(Map::class.java).toJson(body) }.getOrDefault("")

        // Create new request with updated body
        val newRequestBody = jsonRequestBody.toRequestBody("application/json".toMediaType())
        // Keeps the URL and headers and swaps only the body, now typed application/json.
        val newRequest = request.newBuilder()
            .method(request.method, newRequestBody)
            .build()

        return chain.proceed(newRequest)
    }
}
