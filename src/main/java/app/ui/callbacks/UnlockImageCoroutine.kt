package app.ui.callbacks

import app.model.ParcelableTextMessage
import app.event.EventLoggerHolder
import kotlinx.coroutines.launch
import com.dalvinor.dolly.database.cache.chat.UpdateMessageAction
import com.dalvinor.dolly.ui.activity.CharactersActivity

class UnlockImageCoroutine(
    val activity: CharactersActivity,
    val item: ParcelableTextMessage
) {
    suspend fun run() {
        // Local state changes only when unlock succeeds. Every message with a matching order is
        // then flagged isDeleted (which MessageAdapter reads as unlocked: no lock cover, no blur),
        // cached as unlocked and redrawn.
        if (activity.viewModel.unlock(item.sequence)) {
            activity.messageAdapter.items.forEach {
                if (it is ParcelableTextMessage) {
                    if (it.sequence == item.sequence) {
                        it.isDeleted = true

                        // The cache write runs in AppScope, separate from this coroutine.
                        EventLoggerHolder.launch {
                            UpdateMessageAction(it.position, MessageUnlockLambda)()
                        }

                        CharactersActivity.updateMessage(activity, it)
                    }
                }
            }
        }
    }
}
