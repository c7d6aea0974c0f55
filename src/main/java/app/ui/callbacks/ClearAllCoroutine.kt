/*
 * Clears every message in the message center, then refreshes it. The request runs on
 * Dispatchers.IO through RequestJobCoroutine while the caller's coroutine waits, and a failed
 * request is rethrown by await.
 */
package app.ui.callbacks

import app.api.ApiClient
import app.api.ApiService
import com.dalvinor.dolly.retrofit.CommonResponse
import com.dalvinor.dolly.ui.activity.MsgCenterActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class ClearAllCoroutine(private val activity: MsgCenterActivity) : suspend (CoroutineScope) -> Unit {
    // Starts the request, waits at least 500 ms, then refreshes the list when the server reports success
    override suspend fun invoke(scope: CoroutineScope) {
        val job = scope.async(Dispatchers.IO, block = RequestJobCoroutine())
        // The delay overlaps the request, so the wait is the longer of the two: a 200 ms request
        // still takes 500 ms.
        delay(500)
        val response: CommonResponse<Any> = job.await()
        // Any other code leaves the list and unread count unchanged.
        if (response.code == 1) {
            activity.adapter.refresh()
            activity.loadUnreadCount()
        }
    }

    class RequestJobCoroutine : suspend (CoroutineScope) -> CommonResponse<Any> {
        override suspend fun invoke(scope: CoroutineScope): CommonResponse<Any> {
            val service: ApiService = ApiClient.service
            return service.clearMessages()
        }
    }
}
