/*
 * Handles a moment event for the activity's current bot. It skips events for other bots, or events
 * that arrive while moments are loading. It claims the task id in loadedTasks so each task is
 * fetched once, and drops any cached job for it. It then fetches the task's images and shows them
 * once the activity is resumed.
 */
package com.dalvinor.dolly.ui.activity

import androidx.lifecycle.lifecycleScope
import app.api.MomentApiClient
import app.base.doContinuous
import app.ui.callbacks.ShowMomentsCoroutine
import com.dalvinor.dolly.model.Moment
import app.model.MomentEvent
class ImageTaskCollector(private val activity: CharactersActivity) {

    suspend fun invoke(value: MomentEvent) {
        with(activity) {
            if (viewModel.botId != value.botId) return
            if (viewModel.isLoadingMoments) return
            viewModel.markMomentsLoading()
            if (viewModel.loadedTasks[value.taskId, false]) return
            viewModel.loadedTasks.put(value.taskId, true)
            viewModel.cacheMap[value.taskId]?.cancel()
            viewModel.cacheMap.remove(value.taskId)
            val data = doContinuous {
                MomentApiClient.api.getMomentImages(
                    mapOf("task_id" to value.taskId)
                )
            }
            // A null response or null data becomes an empty list, which is still handed to
            // ShowMomentsCoroutine.
            val images = (data?.data as List<Moment.MomentImage>?) ?: listOf()
            viewModel.isLoadingMoments = false
            lifecycleScope.launchWhenResumed { ShowMomentsCoroutine(this@with, images).run() }
        }
    }

}
