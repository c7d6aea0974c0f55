package app.event

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The app-wide scope: work launched here is not tied to a screen. It runs on the IO dispatcher
 * (the Room databases run their queries through it); a failed job prints its error and leaves the
 * others running.
 */
object EventLoggerHolder : CoroutineScope by CoroutineScope(
    SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, e -> e.printStackTrace() }
)
