/*
 * Gets storage permission where the platform needs it, then starts a background download for one
 * ChatDownLoad and redraws the activity's list. The permission answer comes back through the
 * activity's onRefreshStateChanged callback, which resumes the suspended wait. Each download job
 * is stored in DownloadRepo.tasksById under the load's id, and TaskRemovalLambda gets that id when
 * the job completes.
 */
package com.dalvinor.dolly.ui.activity

import android.Manifest
import android.os.Build
import kotlinx.coroutines.launch
import app.event.EventLoggerHolder
import app.download.DownloadRepo
import app.download.StartDownloadCoroutine
import app.download.TaskRemovalLambda
import com.dalvinor.dolly.model.ChatDownLoad
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers

class ChatDownloadPermissionCoroutine(
    private val activity: ChatDownloadActivity,
    private val load: ChatDownLoad
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // storage permission is only requested below Android 10
        val hasPermission = suspendCancellableCoroutine<Boolean> { context ->
            val permission =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    true
                else {
                    // The isActive check keeps a cancelled wait or a repeated callback from
                    // resuming the continuation a second time.
                    activity.onRefreshStateChanged = { if (context.isActive) context.resume(it) }
                    activity.permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    // Returns without resuming, so the coroutine stays suspended until the
                    // launcher's result reaches the callback.
                    return@suspendCancellableCoroutine
                }
            if (context.isActive) context.resume(permission)
        }

        if (hasPermission) {
            val id = load.id
            val url = load.resultUrl
            if (url.isNotEmpty()) {
                val job = EventLoggerHolder.launch(Dispatchers.IO, block = StartDownloadCoroutine(url))
                DownloadRepo.tasksById[id] = job
                job.invokeOnCompletion(TaskRemovalLambda(id))
            }
            // Runs even when resultUrl is empty; a denied permission skips both the download and
            // the redraw.
            activity.adapter.notifyDataSetChanged()
        }
        return Unit
    }
}
