/*
 * Uploads the role's cards that lack a url in parallel and reports progress on uploadEvents, first
 * the card total and then the count of cards with a url. Each upload's error is caught in its own
 * Result, so one failure does not cancel the others.
 */
package app.viewmodel

import android.net.Uri
import app.api.uploadImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

class UploadPhotosJob(private val viewModel: SubmitViewModel) {

    suspend fun run(scope: CoroutineScope): List<Result<Unit>> {
        val cards = viewModel.role.cards
        val total = cards.size
        viewModel.uploadEvents.emit(total)
        val completed = AtomicInteger(0)
        // The count starts at cards already uploaded; for example, 5 cards with 2 urls emit 5,
        // then 3, 4 and 5.
        completed.set(viewModel.role.cards.count { it.url.isNotEmpty() })

        // Upload photos that don't have a url yet
        return viewModel.role.cards.filter { it.url.isEmpty() }
            .map { photo ->
                scope.async {
                    runCatching {
                        val uri = Uri.fromFile(File(photo.localePath))
                        val url = withContext(Dispatchers.IO) {
                            uploadImage(uri, "image")
                        }
                        if (url.isNotEmpty()) {
                            val remaining = completed.incrementAndGet()
                            viewModel.uploadEvents.emit(remaining)
                        }
                        // An empty url is still stored, so the card is picked again on a later
                        // run.
                        photo.url = url
                    }
                }
            }.awaitAll()
    }
}
