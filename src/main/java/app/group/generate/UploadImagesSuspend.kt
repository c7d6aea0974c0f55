/*
 * Uploads the form's images concurrently inside one coroutineScope and returns them as Image
 * values with their final URLs. Results keep the input order, and images whose URL ends up empty
 * are dropped.
 */
package app.group.generate

import android.net.Uri
import app.api.uploadImage
import com.dalvinor.dolly.model.Image
import java.io.File
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.async

internal suspend fun uploadImagesSuspend(viewModel: GenerateGroupViewModel): List<Image> =
    coroutineScope {
        viewModel.form.imageList.map { image ->
            async {
                val id = image.id
                val uri = image.uri
                val isRemote = uri.toString().startsWith("http")
                val width = image.width
                val height = image.height
                // Local files are uploaded first; remote links are kept as they are
                val url = if (isRemote) {
                    uri.toString()
                } else {
                    uploadImage(Uri.fromFile(File(uri.toString())), "image")
                }
                // The id, width and height are copied unchanged; only the URL is replaced.
                Image(id, width, height, url!!)
            }
        }.awaitAll().filter { it.url.isNotEmpty() }
    }
