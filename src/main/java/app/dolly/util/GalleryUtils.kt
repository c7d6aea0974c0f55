/*
 * Copies image files into the shared Pictures area and turns file or content URIs back into
 * filesystem paths. saveToGallery copies straight into Pictures/dolly and asks the media scanner
 * to index the copy. insertIntoMediaStore creates a pending MediaStore entry, streams the bytes in
 * and then clears the pending flag. Both return an absolute path, or an empty string on failure.
 * insertIntoMediaStore gets its path from resolveFilePath, which queries the DATA column for
 * content URIs and falls back to a temporary copy in the cache directory.
 */
package app.dolly.util

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import app.util.appContext
import java.io.File

object GalleryUtils {

    /**
     * 保存图片到公共相册 Pictures 目录
     */
    fun saveToGallery(file: File): String {
        // The name is dolly_ plus the current millis plus the source extension. copyTo creates the
        // dolly folder if needed, but throws if the target already exists.
        val targetFile = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "dolly/dolly_${System.currentTimeMillis()}.${file.extension}"
        )
        return kotlin.runCatching {
            file.copyTo(targetFile)
            // 通知系统刷新媒体库
            if (targetFile.exists()) {
                appContext().sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
                    data = Uri.fromFile(targetFile)
                })
            }
            targetFile.absolutePath
        }.getOrElse {
            // Any failure is logged and reported as an empty string.
            it.printStackTrace()
            ""
        }
    }

    /**
     * 使用 MediaStore 插入媒体文件
     */
    fun insertIntoMediaStore(file: File): String {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            // An extension with no known MIME type falls back to image/jpeg.
            put(MediaStore.Images.Media.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Dolly")
            // IS_PENDING 1 keeps the entry hidden from other apps until the bytes are written.
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }

        val collection =
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            } else {
                MediaStore.Images.Media.INTERNAL_CONTENT_URI
            }

        val result = kotlin.runCatching {
            val resolver = appContext().contentResolver
            // A null insert result returns an empty string without throwing.
            val uri = resolver.insert(collection, values) ?: return@runCatching ""

            try {
                resolver.openOutputStream(uri)?.use { output ->
                    file.inputStream().use { input ->
                        input.copyTo(output, 8192)
                    }
                }
            } catch (e: Exception) {
                // On a write failure the half-made entry is deleted before the rethrow, which then
                // ends in the empty-string result.
                resolver.delete(uri, null, null)
                throw e
            }

            // Clearing values makes the update change only IS_PENDING.
            values.clear()
            values.put(MediaStore.Images.Media.IS_PENDING, 0)
            resolver.update(uri, values, null, null)

            // An unresolvable path still leaves the entry in place but returns an empty string.
            resolveFilePath(uri) ?: ""
        }.getOrElse {
            it.printStackTrace()
            ""
        }

        return result
    }

    /**
     * 根据 Uri 解析真实路径
     */
    fun resolveFilePath(uri: Uri): String? {
        val file = when (uri.scheme) {
            "file" -> File(uri.path ?: "").takeIf { it.exists() }
            "content" -> contentFile(uri)
            else -> null
        }
        return file?.absolutePath
    }

    /**
     * 当且仅当 Uri 为 content://
     * 由其决定真实文件
     */
    private fun contentFile(uri: Uri): File? {
        val result =
            kotlin.runCatching {
                val cursor =
                    appContext().contentResolver.query(
                        uri, arrayOf(MediaStore.Images.ImageColumns.DATA), null, null, null
                    )
                cursor?.use {
                    if (it.moveToFirst()) {
                        val colIndex = it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)
                        // Only the first row is read.
                        return@runCatching File(it.getString(colIndex))
                    }
                }
                null
            }.getOrElse {
                it.printStackTrace()
                // A query exception yields null, so the temp-copy fallback below is tried.
                null
            }
        // When the DATA lookup yields nothing, the content is copied into the cache directory
        // instead.
        if (result != null) return result

        // 查不到真实路径时，把内容复制到缓存目录的临时文件
        return kotlin.runCatching {
            appContext().contentResolver.openInputStream(uri)?.use { input ->
                val tempFile = File.createTempFile("temp_", ".tmp", appContext().cacheDir)
                tempFile.outputStream().use {
                    input.copyTo(it, 8192)
                }
                return@runCatching tempFile
            }
            // A null input stream gives null.
            null
        }.getOrElse {
            it.printStackTrace()
            null
        }
    }
}
