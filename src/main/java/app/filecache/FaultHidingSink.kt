/*
 * Passes writes through to a sink, but any IOException from write, flush or close goes to onError
 * instead of being thrown.
 */
package app.filecache

import okio.Buffer
import okio.ForwardingSink
import okio.Sink
import java.io.IOException

internal class FaultHidingSink(
  delegate: Sink,
  private val onError: (IOException) -> Unit
) : ForwardingSink(delegate) {
  private var hasErrors = false

  override fun write(source: Buffer, byteCount: Long) {
    // After a failed write, later bytes are consumed from the source and dropped, so callers see
    // their buffer drained as if it had been written.
    if (hasErrors) {
      source.skip(byteCount = byteCount)
      return
    }

    try {
      super.write(source, byteCount = byteCount)
    } catch (e: IOException) {
      hasErrors = true
      onError(e)
    }
  }

  override fun close() {
    try {
      super.close()
    } catch (e: IOException) {
      hasErrors = true
      onError(e)
    }
  }

  override fun flush() {
    try {
      super.flush()
    } catch (e: IOException) {
      hasErrors = true
      onError(e)
    }
  }
}
