/*
 * Adds device and session headers to every outgoing request, with the same values that
 * EncryptInterceptor puts inside the encrypted body. These include the access token, the Android
 * ID, a fixed version and app name, the language, the SIM country, a VPN flag, the device model,
 * the OS release and a whole-hour GMT offset. header() replaces any existing value of the same
 * name.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import app.chat.CustomerManager
import app.store.AppStore
import okhttp3.Interceptor
import okhttp3.Response
import java.util.TimeZone
import app.util.appContext

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        requestBuilder.header("access-token", CustomerManager.getAccessToken())
        requestBuilder.header("d-id", Settings.Secure.getString(appContext().contentResolver, Settings.Secure.ANDROID_ID))
        requestBuilder.header("version", "3.2.5")
        requestBuilder.header("app-name", "dolly-android")
        requestBuilder.header("lang", AppStore.aiLanguage.code)
        val telephonyManager = appContext().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val countryCode = telephonyManager?.simCountryIso ?: ""
        requestBuilder.header("sim_country", countryCode)
        val connectivityManager = appContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // Scans every network the ConnectivityManager reports, so a VPN counts even when it is not
        // the default network.
        val isVpn = connectivityManager?.let {
            it.allNetworks.any { network ->
                val capabilities = it.getNetworkCapabilities(network)
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
            }
        } ?: false
        requestBuilder.header("is_vpn", if (isVpn) "1" else "0")
        requestBuilder.header("d_model", Build.MODEL)
        requestBuilder.header("sys_version", Build.VERSION.RELEASE)
        val offsetMillis = TimeZone.getDefault().rawOffset
        // Whole hours from the raw offset: UTC-3:30 gives -12600000 / 3600000 = -3, so "GMT-3".
        val offsetHours = offsetMillis / 3600000L
        val timezone = if (offsetHours >= 0) "+${offsetHours}" else "${offsetHours}"
        requestBuilder.header("timezone", "GMT$timezone")
        return chain.proceed(requestBuilder.build())
    }
}
