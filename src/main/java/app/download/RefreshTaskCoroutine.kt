/*
 * Queries one download task once. The task is published on downloadEvents only when its status is
 * 1 or -1. Any other status, or a response without data, emits nothing.
 */
package app.download

import app.api.MomentApiClient
import kotlinx.coroutines.CoroutineScope

class RefreshTaskCoroutine(private val taskId: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val response = MomentApiClient.api.findDownloadTask(
            mapOf("task_id" to taskId)
        )
        val data = response.data?: return
        when (data.status) {
            1, -1 -> {
                DownloadRepo.downloadEvents.emit(data)
            }
        }
    }
}
