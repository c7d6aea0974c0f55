/*
 * OutputStream that turns writes into per-request byte counts. The caller first names the current
 * h_2 through setCurrentRequest; each write then adds its length to that request's p_2 entry and
 * to a running total. Entries are created lazily and cached in progressMap, so switching back to
 * an earlier request continues its count. Writes made while no request is set are ignored.
 */
package app.session

import android.os.Handler
import com.facebook.h_2
import com.facebook.p_2
import java.io.OutputStream
import java.util.HashMap

// Discards the written data and only counts the bytes per request
class ProgressOutputStream(val callbackHandler: Handler) : OutputStream(), ProgressListener {
    @JvmField
    var currentRequest: h_2? = null
    /**
     * Cached entry for currentRequest. It is null until that request's first write, and also while
     * no request is set.
     */
    var currentProgress: p_2? = null
    val progressMap = HashMap<h_2, p_2>()
    /**
     * Running total across all requests, counting only the bytes written while a request was set.
     */
    var bytesWritten: Int = 0

    override fun setCurrentRequest(request: h_2?) {
        currentRequest = request
        // Picks up the entry of a request seen before. For a new request it is null, so the next
        // write creates one.
        currentProgress = request?.let { progressMap[it] }
    }

    /**
     * Adds the given number of bytes to the progress of the current request.
     */
    fun addProgress(bytes: Long) {
        // Without a current request the bytes are dropped, and bytesWritten stays unchanged.
        val request = currentRequest ?: return

        var currentProgress = currentProgress
        if (currentProgress == null) {
            // First write for this request: creates its entry with the callback handler, then
            // stores it both as current and in the map.
            currentProgress = p_2(callbackHandler, request)
            this.currentProgress = currentProgress
            progressMap[request] = currentProgress
        }

        currentProgress.f += bytes

        bytesWritten += bytes.toInt()
    }

    override fun write(buffer: ByteArray) {
        addProgress(buffer.size.toLong())
    }

    /**
     * Only the count matters, because no data is kept; the offset is not used.
     */
    override fun write(buffer: ByteArray, offset: Int, count: Int) {
        addProgress(count.toLong())
    }

    override fun write(oneByte: Int) {
        addProgress(1)
    }
}
