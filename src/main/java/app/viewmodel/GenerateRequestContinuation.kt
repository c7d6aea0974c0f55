/*
 * Routes a generate request onto the IO dispatcher. A non-empty image path goes to the multipart
 * image upload; otherwise the text generation lambda runs. Either way, the caller gets that call's
 * success flag.
 */
package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GenerateViewModel.generateRequest(
    imagePath: String,
    params: Map<String, Any>
): Boolean {
    return if (imagePath.isNotEmpty()) {
        withContext(Dispatchers.IO) {
            imageUploadRequest(imagePath, params)
        }
    } else {
        withContext(Dispatchers.IO) {
            GenerateTextLambda(params, this@generateRequest).invoke()
        }
    }
}
