/*
 * Downloads a url into cacheDir and then adds the file to the media store. The data is written to
 * a ".temp" file and renamed afterwards, so getDownloadState only sees the final name once the
 * download has finished.
 */
package app.download

import app.dolly.util.GalleryUtils
import app.dolly.util.downloadImage
import app.dolly.util.fileNameOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class StartDownloadCoroutine(private val url: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val newFile = File(DownloadRepo.cacheDir, url.fileNameOf())
        val tempFile = File(DownloadRepo.cacheDir, url.fileNameOf() + ".temp")

        val tempFilePath = tempFile.absolutePath
        downloadImage(url, tempFilePath)
        tempFile.renameTo(newFile)
        // The media-store insert runs on the IO dispatcher.
        withContext(Dispatchers.IO) { GalleryUtils.insertIntoMediaStore(newFile) }
    }
}
