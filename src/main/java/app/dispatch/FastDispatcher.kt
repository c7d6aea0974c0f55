/*
 * Owns no pool and reuses the Scheduler of DefaultDispatcher.instance instead. Every dispatch
 * passes DispatcherDefaults.trimmer and an explicit yield flag.
 */
package app.dispatch

import app.sharing.KoinContext
import coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

object FastDispatcher : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        DefaultDispatcher.instance.scheduler.dispatchTask(block, DispatcherDefaults.trimmer, false)
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        DefaultDispatcher.instance.scheduler.dispatchTask(block, DispatcherDefaults.trimmer, true)
    }

    override fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        KoinContext.checkParallelism(parallelism)
        // The threshold is maxPoolSize, not corePoolSize as in DefaultDispatcher, so only requests
        // at or above the maximum return this object.
        return if (parallelism >= DispatcherDefaults.maxPoolSize) this else super.limitedParallelism(parallelism)
    }
}
