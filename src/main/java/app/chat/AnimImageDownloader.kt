package app.chat

import app.dolly.util.downloadImage
import java.io.File

class AnimImageDownloader(val url: String, val tempPath: String, val targetFile: File) {
    // Downloads to the temporary path, then moves the file into place.
    suspend fun run(): Boolean {
        downloadImage(url, tempPath)
        val downloadedFile = File(tempPath)
        // A failed move returns false instead of throwing.
        return downloadedFile.renameTo(targetFile)
    }
}
