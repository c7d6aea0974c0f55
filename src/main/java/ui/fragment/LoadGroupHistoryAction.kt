/*
 * Collects a group history entry by its id, then reloads the list. Both steps run in one
 * loading-wrapped coroutine tied to the view lifecycle.
 */
package ui.fragment

import androidx.lifecycle.lifecycleScope
import app.base.launchLoading
import app.ui.adapter.GroupHistoryAdapter
import com.dalvinor.dolly.model.GroupHistory
import usecase.collectGroupUseCase

fun CollectFragment2.launch(
    history: GroupHistory,
    adapter: GroupHistoryAdapter
) {
    viewLifecycleOwner.lifecycleScope.launchLoading {
        collectGroupUseCase(history.id)
        // This runs after collectGroupUseCase returns, so the spinner and the adapter reload
        // follow the collect.
        binding.refresh.isRefreshing = true
        adapter.refresh()
    }
}
