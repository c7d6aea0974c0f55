/*
 * Process-wide holder for emitted error codes and a shared cached string.
 */
package network

import kotlinx.coroutines.flow.MutableSharedFlow

object SharedState {
    val eventFlow: MutableSharedFlow<Any?> = MutableSharedFlow(extraBufferCapacity = 1)
    var cachedValue: String = ""

    /**
     * Non-suspending; returns false if the single extra buffer slot is full.
     */
    fun onErrorCode(code: Int) = eventFlow.tryEmit(code)
}
