/*
 * Passes the file operations it overrides to another okio FileSystem, with two additions: listings
 * come back sorted, and opening a sink first creates any missing parent directories. A subclass
 * can override single operations while the rest still pass through.
 */
package app.filecache

import java.io.IOException
import okio.FileHandle
import okio.FileMetadata
import okio.FileSystem
import okio.Path
import okio.Sink
import okio.Source

open class ForwardingFileSystem(
  private val delegate: FileSystem
) : FileSystem() {
  @Throws(IOException::class)
  override fun appendingSink(file: Path): Sink {
    return delegate.appendingSink(file = file)
  }

  @Throws(IOException::class)
  override fun atomicMove(source: Path, target: Path) {
    delegate.atomicMove(source = source, target = target)
  }

  @Throws(IOException::class)
  override fun createDirectory(dir: Path) {
    return delegate.createDirectory(dir = dir)
  }

  @Throws(IOException::class)
  override fun delete(path: Path) {
    return delegate.delete(path = path)
  }

  @Throws(IOException::class)
  override fun list(dir: Path): List<Path> {
    // Sorting gives callers a stable order whatever order the delegate returns.
    return delegate.list(dir = dir)
      .sorted()
  }

  @Throws(IOException::class)
  override fun metadataOrNull(path: Path): FileMetadata? {
    // Returns null when the delegate has no metadata for the path. Otherwise it returns the
    // delegate's field values unchanged.
    val base = delegate.metadataOrNull(path = path) ?: return null
    val symlinkTargetPath = base.symlinkTarget
    return if (symlinkTargetPath == null) {
      base
    } else {
      FileMetadata(
        isRegularFile = base.isRegularFile,
        isDirectory = base.isDirectory,
        symlinkTarget = symlinkTargetPath,
        size = base.size,
        createdAtMillis = base.createdAtMillis,
        lastModifiedAtMillis = base.lastModifiedAtMillis,
        lastAccessedAtMillis = base.lastAccessedAtMillis,
        extras = base.extras,
      )
    }
  }

  @Throws(IOException::class)
  override fun openReadOnly(file: Path): FileHandle {
    return delegate.openReadOnly(file = file)
  }

  /**
   * Creates all missing ancestor directories, oldest first, before opening the sink.
   */
  @Throws(IOException::class)
  override fun sink(file: Path): Sink {
    var parent: Path? = file.parent
    if (parent != null) {
      // For a/b/c/file where only a exists, the walk meets c and then b, and addFirst yields [a/b,
      // a/b/c], so a/b is created before a/b/c. The walk stops at the first existing ancestor, and
      // exists() goes through this class's metadataOrNull.
      val oldestToYoungest: ArrayDeque<Path> = ArrayDeque()
      while (parent != null && !exists(parent)) {
        oldestToYoungest.addFirst(parent)
        parent = parent.parent
      }
      for (path in oldestToYoungest) {
        delegate.createDirectory(dir = path)
      }
    }
    return delegate.sink(file = file)
  }

  @Throws(IOException::class)
  override fun source(file: Path): Source {
    return delegate.source(file = file)
  }

  override fun toString(): String {
    // Uses the runtime class name, so a subclass prints its own name around the delegate.
    return "${this::class.simpleName}($delegate)"
  }
}
