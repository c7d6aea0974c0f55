/*
 * Runs coroutine blocks on a scheduler sized by DispatcherDefaults, shared through the instance
 * singleton. Closing always throws. A limitedParallelism request at or above the core pool size
 * returns this dispatcher itself rather than a narrower view.
 */
package app.dispatch

import app.sharing.KoinContext
import coroutines.CoroutineDispatcher

class DefaultDispatcher(
    corePoolSize: Int,
    maxPoolSize: Int,
    schedulerName: String,
    idleWorkerKeepAliveNs: Long
) : DispatcherBase(corePoolSize, maxPoolSize, schedulerName, idleWorkerKeepAliveNs) {
    override fun close(): Unit = throw UnsupportedOperationException("Dispatchers.Default cannot be closed")
    override fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        KoinContext.checkParallelism(parallelism)
        return if (parallelism >= DispatcherDefaults.corePoolSize) this else super.limitedParallelism(parallelism)
    }

    override fun toString(): String = "Dispatchers.Default"

    companion object {
        @JvmField
        val instance = DefaultDispatcher(
            DispatcherDefaults.corePoolSize,
            DispatcherDefaults.maxPoolSize,
            DispatcherDefaults.schedulerName,
            DispatcherDefaults.idleWorkerKeepAliveNs
        )
    }
}
