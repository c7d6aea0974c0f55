/*
 * Polls one download task at most 10 times, waiting 9999 ms before each query, which is roughly
 * 100 seconds in total. The first reply with status 1 or -1 is emitted on downloadEvents and ends
 * the loop.
 */
package app.download

import app.api.MomentApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class StartLoopDownloadCoroutine(private val taskId: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val limit = 10
        for (i in 0..<limit) {
            // delay is cancellable, so cancelling DownloadRepo.downloadJob stops the loop at this
            // point.
            delay(9999)
            val response = MomentApiClient.api.findDownloadTask(
                mapOf("task_id" to taskId)
            )
            val data = response.data
            // A reply without data skips to the next attempt and uses up one of the 10 tries.
            val status = data?.status?: continue
            when (status) {
                1, -1 -> {
                    DownloadRepo.downloadEvents.emit(data)
                    break
                }
                else -> continue
            }
        }
    }
}
