/*
 * Runs the collect use case for a message, then shows the refresh spinner and reloads the adapter
 * passed in as viewModel.
 */
package ui.fragment

import app.ui.adapter.MessageAdapter2
import com.dalvinor.dolly.model.MainMessage
import usecase.collectUseCase

internal suspend fun collectRefreshCoroutine(p1: MainMessage, fragment: CollectFragment2, viewModel: MessageAdapter2) {
    collectUseCase(p1.messageId)
    fragment.binding.refresh.isRefreshing = true
    viewModel.refresh()
}
