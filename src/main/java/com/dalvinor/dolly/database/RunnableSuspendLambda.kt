package com.dalvinor.dolly.database

import kotlinx.coroutines.CoroutineScope

// Coroutine body that simply runs the given runnable inside the scope.
internal fun runnableSuspendLambda(runnable: Runnable): suspend CoroutineScope.() -> Unit = {
    runnable.run()
}
