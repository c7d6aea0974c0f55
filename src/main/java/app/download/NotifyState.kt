package app.download

import app.model.StatusEvent
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Download and moment notices shown as the in-app banner while the app has no notification
 * permission.
 */
object NotifyState {
    val statusEvents = MutableSharedFlow<StatusEvent>(extraBufferCapacity = 8)
}
