package network

import kotlinx.coroutines.flow.MutableSharedFlow

object SharedState {
    val eventFlow: MutableSharedFlow<Any?> = MutableSharedFlow(extraBufferCapacity = 1)
    var cachedValue: String = ""

    /** Id of the chat download whose banner is showing; -1 when there is none. */
    var taskId: Long = -1L

    fun onErrorCode(code: Int) = eventFlow.tryEmit(code)
}
