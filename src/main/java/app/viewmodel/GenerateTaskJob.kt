/*
 * Up to ten polls for this task id; the first non-empty image list is emitted to the owner, which
 * then clears generating and rechecks its count.
 */
package app.viewmodel

import app.api.MomentApiClient
import app.model.MomentAction
import kotlinx.coroutines.delay

/**
 * Polls the server for the result of a generate task.
 */
class GenerateTaskJob(
    private val owner: CharacterViewModel,
    private val taskId: Int
) {

    suspend fun run() {
        var remaining = 10
        while (remaining > 0) {
            // The delay comes before each request, so the whole wait lasts at most about 100
            // seconds.
            delay(10000)

            val params = mapOf("task_id" to taskId)
            val response = MomentApiClient.api.getMomentImages(params)

            val images = response.data.orEmpty()
            if (images.isNotEmpty()) {
                owner.refreshEvents.emit(MomentAction.MomentImagesLoaded(images))
                owner.generating = false
                owner.checkGeneratingCount()
                return
            }

            remaining--
        }
    }
}
