/*
 * Asks the server to delete one message, then on a success code toasts and reloads the message
 * list and unread count; any other code shows a retry toast.
 */
package app.ui.callbacks

import app.api.ApiClient
import com.dalvinor.dolly.ui.activity.MsgCenterActivity
import com.dolly.ai.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

suspend fun CoroutineScope.deleteMessageJob(activity: MsgCenterActivity, messageId: Int){
    val deffered = async(Dispatchers.IO) { ApiClient.service.deleteMessage(mapOf("id" to messageId)) }
    // The request is already running, so this wait overlaps it and the job lasts at least 500 ms.
    delay(500L)
    val response = deffered.await()
    if (response.code == 1) {
        with(activity){
            showToast(getString(R.string.delete_successful))
            adapter.refresh()
            loadUnreadCount()
        }
    } else activity.showToast(activity.getString(R.string.network_poor_try_again))
}
