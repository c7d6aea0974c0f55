/*
 * Fetches the task list and submits it to the adapter. On a refresh it shows loading first and
 * makes the fetch last at least 500 ms.
 */
package app.ui.callbacks

import app.api.ApiClient
import com.dalvinor.dolly.ui.activity.TasksActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TasksInitDataCoroutine(
    private val refresh: Boolean,
    private val activity: TasksActivity
) {
    suspend operator fun invoke() {
        if (refresh) activity.showLoading()
        val response = coroutineScope {
            val delayJob = launch { if (refresh) delay(500) }
            val requestJob = async(Dispatchers.IO) { ApiClient.service.getTasks() }
            delayJob.join()
            requestJob.await()
        }
        // A null data field submits an empty list instead.
        activity.adapter.submitList2(response.data ?: emptyList())
    }
}
