/*
 * Sends the cached customer to a callback when the "customer" key changes, reading it from
 * CustomerManager rather than from the preferences it is given.
 */
package app.chat

import android.content.SharedPreferences
import com.dalvinor.dolly.manager.Customer

class CustomerPrefsListener(
    private val userCallback: (Customer) -> Unit,
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        key: String?,
    ) {
        if (key == "customer")
            CustomerManager.getCustomer()?.let(userCallback)
    }
}
