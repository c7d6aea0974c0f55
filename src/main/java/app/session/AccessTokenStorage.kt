/*
 * Holds the com.facebook.AccessTokenManager.SharedPreferences preferences file, which is opened
 * once when the instance is built.
 */
package app.session

import android.content.SharedPreferences
import com.facebook.g_2

class AccessTokenStorage {
    /**
     * Mode 0 is Android's private mode.
     */
    val sharedPreferences: SharedPreferences =
        g_2.a().getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)
}
