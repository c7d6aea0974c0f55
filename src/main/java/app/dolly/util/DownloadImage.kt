package app.dolly.util

import android.content.Context
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Downloads the image at url into the cache and puts a copy in the gallery: through MediaStore
 * from Android 10 (Q) on, into public Pictures below it. False on any failure.
 */
suspend fun downloadAndSaveImage(context: Context, url: String): Boolean = withContext(Dispatchers.IO) {
    runCatching {
        val extension = url.substringBefore('?').substringAfterLast('/').substringAfterLast('.', "jpg")
        val file = File(context.cacheDir, "download_${System.currentTimeMillis()}.$extension")
        downloadImage(url, file.path)
        val path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            GalleryUtils.insertIntoMediaStore(file)
        } else {
            GalleryUtils.saveToGallery(file)
        }
        path.isNotEmpty()
    }.getOrDefault(false)
}
