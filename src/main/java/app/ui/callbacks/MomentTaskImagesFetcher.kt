/*
 * Requests the moment images for the owner fragment's task, sending its taskId as task_id.
 */
package app.ui.callbacks

import app.api.MomentApiClient

class MomentTaskImagesFetcher(
    val owner: MomentingFragment,
) {
    suspend fun fetch() = MomentApiClient.api.getMomentImages(mapOf("task_id" to owner.taskId))
}
