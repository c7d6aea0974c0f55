/*
 * Wraps a DiskLruCache so callers can use any string key, because each key is hashed to a SHA-256
 * hex name before lookup. Reads go through SnapshotImpl and writes through EditorImpl. Each entry
 * has two files: index 0 is the metadata and index 1 is the data.
 */
package app.filecache

import app.dispatch.TaskRunner
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

class DiskCache(
  maxSize: Long,
  taskRunner: TaskRunner,
  private val fileSystem: FileSystem,
  directory: Path,
) : Cache {
  private val cache = DiskLruCache(maxSize, taskRunner, fileSystem, directory)

  /**
   * Returns null when DiskLruCache gives no editor for the hashed key. getSnapshot hashes the key
   * the same way, so both reach one entry.
   */
  override fun get(key: String): EditorImpl? =
    cache.edit(key = key.encodeUtf8().sha256().hex())
      ?.let { EditorImpl(it) }

  override fun getSnapshot(key: String): SnapshotImpl? =
    cache.get(key = key.encodeUtf8().sha256().hex())
      ?.let { SnapshotImpl(it) }

  override fun getFileSystem(): FileSystem = fileSystem

  class EditorImpl(
    private val editor: DiskLruCache.Editor,
  ) {
    fun newSink() = editor.newFile(index = 1)

    fun newSource(): Path = editor.newFile(index = 0)

    /**
     * The edit is completed and the entry re-read under the cache's lock, so no other code locking
     * that cache runs between the two steps. The result is null when no readable entry remains.
     */
    fun commit(): SnapshotImpl? = synchronized(editor.cache) {
      this.editor.complete(success = true)
      editor.cache.get(key = this.editor.entry.key)
    }?.let(transform = ::SnapshotImpl)

    fun abort() {
      editor.complete(success = false)
    }
  }

  class SnapshotImpl(
    private val snapshot: DiskLruCache.Snapshot,
  ) : Cache.Snapshot {
    override fun getData(): Path {
      check(!snapshot.closed) { "snapshot is closed" }
      return snapshot.entry.cleanFiles[1]
    }

    override fun getMetadata(): Path {
      check(!snapshot.closed) { "snapshot is closed" }
      return snapshot.entry.cleanFiles[0]
    }

    /**
     * The snapshot is closed before an editor is requested, under one lock. After this call, this
     * snapshot's getters fail their closed check.
     */
    override fun edit(): EditorImpl? = synchronized(snapshot.cache) {
      this@SnapshotImpl.snapshot.close()
      snapshot.cache.edit(key = this@SnapshotImpl.snapshot.entry.key)
    }?.let { editor -> EditorImpl(editor = editor) }

    override fun close() {
      return snapshot.close()
    }
  }
}
