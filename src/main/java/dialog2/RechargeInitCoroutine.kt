/*
 * Refreshes the user while holding the caller for at least 800 ms.
 */
package dialog2

import app.chat.CustomerManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

suspend fun CoroutineScope.rechargeInit() {
    // async lets the refresh and the delay overlap: a 300 ms refresh returns at about 800 ms, and
    // a 1200 ms refresh at about 1200 ms.
    val t1 = async {
        CustomerManager.refreshUserSync()
    }
    delay(800)
    t1.await()
}
