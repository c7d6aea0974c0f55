/*
 * A process-wide singleton holding app settings and session data. Each property is seeded once
 * from the shared preferences file when the object is first touched. JSON-typed values are decoded
 * inside runCatching, so unreadable stored text becomes null or a default instead of throwing. The
 * two placard flows carry Unit signals between collectors and store nothing.
 */
package app.store

import com.dalvinor.dolly.free.Ids
import com.dalvinor.dolly.manager.Customer
import com.dalvinor.dolly.model.Language
import com.dalvinor.dolly.model.MsgFont
import com.dalvinor.dolly.model.SystemParam
import json.Json
import app.util.appContext
import kotlinx.coroutines.flow.MutableSharedFlow
import app.chat.RichTextFormatter
import json.decode
import json.encode

object AppStore {

    var enabled: Boolean = false

    /**
     * Mode 0 is Context.MODE_PRIVATE. This runs at object initialization, so appContext() must be
     * usable before AppStore is first accessed.
     */
    val prefs = appContext().getSharedPreferences("dolly.shared.store", 0)

    /**
     * Only customer, aiLanguage, notSafe and loadGif write back on assignment. Changes to the other
     * properties stay in memory unless they are saved elsewhere.
     */
    var referrer: String = prefs.getString("referring", "") ?: ""
    /**
     * getString is declared nullable, so the elvis keeps these String properties non-null.
     */
    var accessToken: String = prefs.getString("access_token", "") ?: ""

    // Stored JSON that fails to decode yields null
    var customer: Customer? = (prefs.getString("customer", "") ?: "").let { json ->
        runCatching { Json.instance().adapter(Customer::class.java).decode(json) }.getOrNull()
    }
        set(value) {
            // The field is set before writing, so readers see the new value even when encoding
            // throws and getOrDefault saves an empty string instead.
            field = value
            val jsonStr = runCatching { Json.instance().adapter(Customer::class.java).encode(value) }.getOrDefault("")
            val editor = prefs.edit()
            editor.putString("customer", jsonStr)
            // apply writes in the background and reports no failure; the in-memory field is
            // already updated by then.
            editor.apply()
        }

    /**
     * Falls back to a fresh Language() when nothing decodes, so this property is never null.
     */
    var aiLanguage: Language = (prefs.getString("ai_language", "") ?: "").let { json ->
        runCatching { Json.instance().adapter(Language::class.java).decode(json) }.getOrNull()
    } ?: Language()
        set(value) {
            field = value
            val jsonStr = runCatching { Json.instance().adapter(Language::class.java).encode(value) }.getOrDefault("")
            val editor = prefs.edit()
            editor.putString("ai_language", jsonStr)
            editor.apply()
        }

    var systemParams: SystemParam? = (prefs.getString("system_params", "") ?: "").let { json ->
        runCatching { Json.instance().adapter(SystemParam::class.java).decode(json) }.getOrNull()
    }

    var notSafe: Boolean = prefs.getBoolean("not_safe", false)
        set(value) {
            field = value
            val editor = prefs.edit()
            editor.putBoolean("not_safe", value)
            editor.apply()
        }

    var firebaseToken: String = prefs.getString("firebase_token", "") ?: ""

    var freeAdIds: Ids? = (prefs.getString("free_ad_ids", "") ?: "").let { json ->
        runCatching { Json.instance().adapter(Ids::class.java).decode(json) }.getOrNull()
    }

    // 自动翻译
    var autoTranslation: Boolean = prefs.getBoolean("auto_translation", false)

    // 是否需要显示预览提示
    var showPreviewTip: Boolean = prefs.getBoolean("show_preview_tip", false)

    var remindEnabled: Boolean = prefs.getBoolean("remind", false)
    /**
     * The key eighteenEnable differs from the property name. Changing the key would orphan values
     * already saved.
     */
    var eighteenEnabled: Boolean = prefs.getBoolean("eighteenEnable", false)

    // 查找历史
    @Suppress("UNCHECKED_CAST")
    var findHistory: List<String> = (prefs.getString("find_his", "") ?: "").let { json ->
        runCatching { Json.instance().adapter(List::class.java).decode(json) }.getOrNull() as List<String>?
    } ?: emptyList()

    var signInDate: String = prefs.getString("sign_in_date", "") ?: ""
    var notifyPermissionShown: Boolean = prefs.getBoolean("notify_permission_showed", false)

    // 是否加载动图
    var loadGif: Boolean = prefs.getBoolean("load_gif", true)
        set(value) {
            // Defaults to true when the key is absent. Unlike most booleans here, it writes on
            // assignment through a chained edit and apply.
            field = value
            prefs.edit().putBoolean("load_gif", value).apply()
        }

    var showPlacard: Boolean = prefs.getBoolean("if_show_placard", true)
    /**
     * With no replay, signals emitted while nothing is collecting are dropped. The one-slot buffer
     * lets tryEmit hold one pending signal for a slow collector.
     */
    val placardIn = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val placardOut = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    var savePlacard: String = prefs.getString("save_placard", "") ?: ""
    var lifePrice: String = prefs.getString("life_price", "") ?: ""
    var lifePageInfo: String = prefs.getString("life_page_info", "") ?: ""
    var showVipInDate: String = prefs.getString("show_vip_in_date", "") ?: ""

    var showedActivityDate: String = prefs.getString("showed_activity_date", "") ?: ""

    var lookMode: Boolean = prefs.getBoolean("look_mode", false)


    /** ai 角色的文字样式 */
    var roleMsgFont: MsgFont = (prefs.getString("role_msg_font", "") ?: "").let { json ->
        runCatching { Json.instance().adapter(MsgFont::class.java).decode(json) }.getOrNull()
    } ?: MsgFont()

    /** user 角色的文字样式 */
    var userMsgFont: MsgFont = (prefs.getString("user_msg_font", "") ?: "").let { json ->
        runCatching { Json.instance().adapter(MsgFont::class.java).decode(json) }.getOrNull()
    } ?: RichTextFormatter.defaultMsgFont

    /**
     * Starts at 15.0f when the key is absent.
     */
    var msgFontSize: Float = prefs.getFloat("msg_font_size", 15.0f)

    var downloadNew: Boolean = prefs.getBoolean("is_download_new", true)

    /**
     * These feature "new" flags default to true when never saved, where most other booleans here
     * default to false.
     */
    var sceneNew: Boolean = prefs.getBoolean("is_scene_new", true)
    var momentNew: Boolean = prefs.getBoolean("is_moment_new", true)
}
