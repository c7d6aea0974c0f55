/*
 * Sends the selected messages to request moment images for the view model's bot, then tracks the
 * returned task. The response's surplus updates CustomerManager's points and the view model is
 * marked as generating. A GenerateTaskJob is launched for the task unless an active job for that
 * id is already cached. A MessagesUpdate event is always emitted once data is present.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.api.MomentApiClient
import app.chat.CustomerManager
import app.model.BaseMessage
import app.model.MomentAction
import kotlinx.coroutines.launch

class StartGenerateCoroutine(
    val cards: List<BaseMessage>,
    val viewModel: CharacterViewModel,
) {

    suspend operator fun invoke() {
        val param = cards.map {
            // qa_type is 1 for read messages and 2 otherwise, and each entry is keyed by the
            // message's position.
            val qaType = if (it.isRead) 1 else 2
            mapOf("id" to it.position, "qa_type" to qaType)
        }
        val params = mapOf("chat_content" to param, "style" to 0, "num" to 2, "role_id" to viewModel.botId)
        val taskParams = MomentApiClient.api.postMomentImage(params)
        // Null data returns early, so points, generating state and the cache stay untouched.
        val result = taskParams.data ?: return
        val cache = viewModel.cacheMap
        CustomerManager.setPoint(result.surplus)
        viewModel.checkGeneratingCount()
        viewModel.generating = true
        val oldOne = cache[result.taskId]
        // A cached job that is no longer active is replaced, so at most one running job is kept
        // per task id.
        if (oldOne == null || !oldOne.isActive) {
            // Start a task for this id and drop it from the cache when it completes
            val job = viewModel.viewModelScope.launch { GenerateTaskJob(viewModel, result.taskId).run() }
            job.invokeOnCompletion { viewModel.cacheMap.remove(result.taskId) }
            cache += (result.taskId to job)
        }
        viewModel.refreshEvents.emit(MomentAction.MessagesUpdate(result.taskId, cards))
    }

}
