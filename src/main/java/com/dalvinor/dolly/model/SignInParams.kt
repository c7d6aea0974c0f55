/*
 * Holds the sign-in request body; its device fields default to values read from system services
 * and settings each time a default is used. Building one without arguments therefore captures the
 * current device state.
 */
package com.dalvinor.dolly.model

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.core.os.ConfigurationCompat
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.store.AppStore
import app.util.appContext
import java.util.Locale
import java.util.TimeZone

@JsonClass(generateAdapter = true)
data class SignInParams(
    // 第三方 token (默认空)
    @Json(name = "third_token")
    val third_token: String = "",

    // 第三方平台 (默认 visitor)
    @Json(name = "third_platform")
    val third_platform: String = "visitor",

    // 邮箱 (默认空)
    @Json(name = "email")
    val email: String = "",

    // 密码 (默认空)
    @Json(name = "password")
    val password: String = "",

    // 设备 id (android_id)
    @Json(name = "third_did")
    val third_did: String = Settings.Secure.getString(
        appContext().contentResolver, Settings.Secure.ANDROID_ID
    ),

    // 设备名称
    @Json(name = "d_name")
    val d_name: String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            /**
             * From API 25 the user-visible device name comes from global settings, falling back to
             * Build.MODEL when unset.
             */
            Settings.Global.getString(appContext().contentResolver, Settings.Global.DEVICE_NAME)
                ?: Build.MODEL
        } else {
            // Older versions read the bluetooth_name secure setting, with the same model fallback.
            Settings.Secure.getString(
                appContext().contentResolver, "bluetooth_name"
            ) ?: Build.MODEL // 兼容低版本（用蓝牙名/型号兜底）
        },

    // 国家码 (取 sim 国家, 无 sim 传空)
    @Json(name = "sim_country")
    val sim_country: String = run {
        val tm = appContext().getSystemService(
            Context.TELEPHONY_SERVICE
        ) as? TelephonyManager
        // A failed cast leaves tm null, and that case sends an empty string, as does a null
        // country ISO.
        tm?.simCountryIso ?: ""
    },

    // 是否 vpn (使用 android 网络检查是否走 vpn)
    @Json(name = "is_vpn")
    val is_vpn: Int = run {
        val cm = appContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        var vpn = 0
        // Checks each network and stops at the first with VPN transport; with no manager or no
        // match the value stays 0.
        cm?.let { mgr ->
            for (net in mgr.allNetworks) {
                val caps = mgr.getNetworkCapabilities(net)
                if (caps?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true) {
                    vpn = 1
                    break
                }
            }
        }
        vpn
    },

    // 型号 (Build.MODEL)
    @Json(name = "d_model")
    val d_model: String = Build.MODEL,

    // android 版本号 (Build.VERSION.RELEASE)
    @Json(name = "sys_version")
    val sys_version: String = Build.VERSION.RELEASE,

    // 语言 (取系统第一首选语言, 如 zh / en)
    @Json(name = "lang")
    val lang: String = run {
        // Uses the system-wide configuration rather than the app's and takes its first locale.
        val sysLocale = ConfigurationCompat.getLocales(
            Resources.getSystem().configuration
        ).get(0)
        sysLocale?.language?.lowercase() ?: Locale.getDefault().language?.lowercase()
        ?: "en".lowercase()
    },

    // 时区 (timezone 类似 GMT+8)
    @Json(name = "timezone")
    val timezone: String = run {
        // Whole hours of the raw offset, which excludes daylight saving; integer division
        // truncates toward zero, so +5:30 gives 5 and -3:30 gives -3.
        val offsetHours = TimeZone.getDefault().rawOffset / (1000 * 60 * 60)
        val offsetStr = when {
            // Zero counts as non-negative and yields GMT+0; negatives already carry the minus
            // sign, so UTC-5 yields GMT-5.
            offsetHours >= 0 -> "+$offsetHours"
            else -> offsetHours.toString()
        }
        "GMT$offsetStr"
    },

    // 推荐码
    @Json(name = "referrer")
    val referrer: String = AppStore.referrer
)
