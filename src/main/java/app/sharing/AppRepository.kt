package app.sharing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The app's event bus. Events are not replayed: a screen sees only what is posted while it
 * collects.
 */
object AppRepository {

    val events = MutableSharedFlow<Any>(extraBufferCapacity = 64)

    fun post(event: Any) {
        events.tryEmit(event)
    }

    inline fun <reified T> observe(): Flow<T> = events.filterIsInstance<T>()
}
