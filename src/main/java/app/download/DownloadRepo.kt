/*
 * Holds download state that the download coroutines share for the whole process: two event flows,
 * the current polling job, running file jobs by id, and the folder that finished files go into.
 */
package app.download

import com.dalvinor.dolly.model.DownloadFind
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import java.io.File
import app.util.appContext
import kotlinx.coroutines.Job
object DownloadRepo {
    /**
     * Each flow has one spare buffer slot and drops the oldest value when it is full, so emit
     * never suspends and tryEmit always succeeds, but a slow collector can miss events.
     */
    val downloadEvents: MutableSharedFlow<DownloadFind> =
        MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val removalEvents: MutableSharedFlow<Int> =
        MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    var downloadJob: Job?= null
    /**
     * A key is present while its file downloads, and TaskRemovalLambda removes it.
     */
    val tasksById = LinkedHashMap<Int, Job>()

    /**
     * The folder is created on first access to DownloadRepo.
     */
    val cacheDir = File(appContext().filesDir, "ChatDownload").apply { mkdirs() }

    /** 2 while the file is downloading, 3 once it is in [cacheDir], otherwise 1 (ready). */
    fun getDownloadState(id: Int, url: String): Int = when {
        tasksById.containsKey(id) -> 2
        // Only the last path segment names the file, so ".../a/b.jpg" maps to "b.jpg". Two urls
        // with the same last segment share one file.
        File(cacheDir, url.substringAfterLast('/')).exists() -> 3
        else -> 1
    }
}
