/*
 * Fetches messages from the view model, bounded by the last real item's position, and appends them
 * to the message adapter. It also keeps a trailing EmptyMessage placeholder when fetchMessages
 * reports shown.
 */
package com.dalvinor.dolly.ui.activity

import android.view.View
import app.model.EmptyMessage
import kotlinx.coroutines.CoroutineScope

class LoadCharactersCoroutine(
    private val activity: CharactersActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = activity.viewModel
        val dataList = activity.messageAdapter.items
        val item = dataList.lastOrNull {
            it !is EmptyMessage
        }
        // When no item other than EmptyMessage exists, Int.MAX_VALUE is passed as the position
        // bound.
        val (shown, history) = vm.fetchMessages(item?.position ?: Int.MAX_VALUE)
        // The placeholder is removed before appending so that it is not stranded mid-list, and it
        // is re-added at the end only when shown is true.
        activity.messageAdapter.removeItem(EmptyMessage.EMPTY)
        activity.messageAdapter.items.addAll(history)
        activity.messageAdapter.notifyDataSetChanged()
        activity.messageAdapter.loadMoreShown = false
        // If the list holds three items, momentEnable is shown; four or more hide it.
        activity.binding.momentEnable.visibility = if (activity.messageAdapter.items.size >= 4) {
            View.GONE
        } else {
            View.VISIBLE
        }
        if (shown) {
            activity.messageAdapter.items.add(EmptyMessage.EMPTY)
            activity.messageAdapter.notifyItemInserted(activity.messageAdapter.items.size - 1)
        }
    }
}
