/*
 * Exposes a Runnable as a suspend call that runs it synchronously.
 */
package com.dalvinor.dolly.database.cache.group

class RunnableCoroutine(private val runnable: Runnable) {
    suspend fun runSuspend() {
        runnable.run()
    }
}
