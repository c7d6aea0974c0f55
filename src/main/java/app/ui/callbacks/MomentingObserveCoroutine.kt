/*
 * Collects the view model's refresh events. When a batch of moment images belongs to the
 * fragment's current task, it starts one progress animation that hands those images to a popup
 * lambda.
 */
package app.ui.callbacks

import app.model.MomentAction
import kotlinx.coroutines.flow.collect

class MomentingObserveCoroutine(private val fragment: MomentingFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.refreshEvents.collect {
            if (it is MomentAction.MomentImagesLoaded) {
                val images = it.images
                val firstImage = images.firstOrNull()
                if (firstImage != null) {
                    val currentTaskId = fragment.taskId
                    val imageTaskId = firstImage.taskId
                    if (imageTaskId != null && currentTaskId == imageTaskId) {
                        val pendingRoles = fragment.viewModel.loadedTasks
                        // loadedTasks records tasks already handled, so repeated image events for
                        // one task start the animation once; an absent entry reads as false.
                        val alreadyPending = pendingRoles.get(currentTaskId, false)
                        if (!alreadyPending) {
                            pendingRoles.put(currentTaskId, true)
                            val params = images
                            val lambda = PopupLambda(0, fragment, params)
                            fragment.animateProgress(500L, 1000, lambda)
                        }
                    }
                }
            }
        }
    }
}
