/*
 * Gives a lifecycle owner the current customer at once and again on each "customer" preference
 * change. The listener is removed when the owner is destroyed.
 */
package app.chat

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.store.AppStore
import com.dalvinor.dolly.manager.Customer

fun LifecycleOwner.observeCustomer(user: (Customer) -> Unit) {
    CustomerManager.getCustomer()?.let(user)

    // Kept in a local so that onDestroy unregisters the same instance.
    val lis = CustomerPrefsListener(user)
    AppStore.prefs!!.registerOnSharedPreferenceChangeListener(lis)

    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            AppStore.prefs!!.unregisterOnSharedPreferenceChangeListener(lis)
        }
    })
}
