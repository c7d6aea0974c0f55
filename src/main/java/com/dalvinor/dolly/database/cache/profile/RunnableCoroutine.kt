/*
 * Wraps a Runnable so that invoking the instance runs it synchronously on the caller's thread.
 */
package com.dalvinor.dolly.database.cache.profile

internal class RunnableCoroutine(private val runnable: Runnable) {

    operator fun invoke() {
        runnable.run()
    }
}
