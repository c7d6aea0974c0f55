/*
 * Asks the server to create a download task for a role, starts polling that task in the
 * background, and opens the download screen. If the response has no data, the coroutine stops and
 * does nothing else.
 */
package app.download

import android.content.Intent
import androidx.core.os.bundleOf
import app.api.MomentApiClient
import com.dalvinor.dolly.ui.activity.ChatDownloadActivity
import kotlinx.coroutines.CoroutineScope
import app.util.appContext
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
class DownloadHistoryCoroutine(private val roleId: Int, private val type: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The Boolean type is sent as 1 or 0.
        val response = MomentApiClient.api.postDownloadTask(
            mapOf("role_id" to roleId, "type" to if (type)1 else 0)
        )
        val download = response.data?:return
        // Cancelling the earlier job first means only one poll runs at a time and writes to
        // downloadEvents.
        DownloadRepo.downloadJob?.cancel()
        DownloadRepo.downloadJob = GlobalScope.launch(block = StartLoopDownloadCoroutine(download.taskId))
        appContext().run {
            // FLAG_ACTIVITY_NEW_TASK is required here because the activity is started from the
            // application context, not from an activity.
            Intent(this, ChatDownloadActivity::class.java).run {
                putExtras(bundleOf())
                //为Intent添加标识
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(this)
            }
        }
    }
}
