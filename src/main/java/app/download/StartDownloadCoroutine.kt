package app.download

import app.dolly.util.CopyPlainToPublic
import app.dolly.util.downloadFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t7.r_2
import java.io.File

class StartDownloadCoroutine(private val url: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val newFile = File(DownloadRepo.cacheDir, r_2.q0(url))
        // The .temp name keeps a partial download from taking the final name; the rename happens
        // only after downloadFile returns.
        val tempFile = File(DownloadRepo.cacheDir, r_2.q0(url) + ".temp")

        val tempFilePath = tempFile.absolutePath
        downloadFile(tempFilePath, url)
        tempFile.renameTo(newFile)
        withContext(Dispatchers.IO, CopyPlainToPublic(newFile))
    }
}
