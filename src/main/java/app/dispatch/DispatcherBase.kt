/*
 * Each dispatcher owns one Scheduler built from its constructor values and sends every block to
 * it. dispatchYield differs only by passing tailDispatch = true, and both overrides are final.
 */
package app.dispatch

import coroutines.PrivateFragment
import kotlin.coroutines.CoroutineContext

open class DispatcherBase(
    corePoolSize: Int,
    maxPoolSize: Int,
    schedulerName: String,
    idleWorkerKeepAliveNs: Long,
) : PrivateFragment() {
    val scheduler = Scheduler(corePoolSize, maxPoolSize, schedulerName, idleWorkerKeepAliveNs)
    final override fun dispatch(context: CoroutineContext, block: Runnable) {
        scheduler.dispatchTask(block)
    }

    final override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        scheduler.dispatchTask(block, tailDispatch = true)
    }
}
