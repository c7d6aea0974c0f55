/*
 * Process-wide UI event channels: helpers push message and loading-indicator states into two
 * shared flows. Each flow replays its latest event to new collectors and buffers ten more,
 * dropping the oldest when full, so tryEmit never suspends or fails.
 */
package app.base

import androidx.annotation.StringRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiException
import app.util.AppContext

val messageEvents = MutableSharedFlow<UiState.MessageState>(1, 10, BufferOverflow.DROP_OLDEST)

val loadingEvents = MutableSharedFlow<UiState.ProgressState>(1, 10, BufferOverflow.DROP_OLDEST)

/**
 * 隐藏全局 等待框
 */
fun hideLoading() {
    loadingEvents.tryEmit(UiState.ProgressState(false))
}

/**
 * 展示全局等待框
 */
fun showLoading() {
    loadingEvents.tryEmit(UiState.ProgressState(true))
}

/**
 * 在 IO 线程执行 block，失败时间隔 2 秒重试，遇到 ApiException 时返回 null
 */
suspend fun <T> doContinuous(block: suspend CoroutineScope.() -> T): T? {
    return withContext(Dispatchers.IO) {
        // Starting at Int.MAX_VALUE, retries every two seconds continue in practice until block
        // succeeds or the coroutine is cancelled.
        var retryCount = Integer.MAX_VALUE
        while (isActive && retryCount >= 0) {
            try {
                return@withContext block()
            } catch (e: Throwable) {
                if (e is ApiException) {
                    return@withContext null
                }
                retryCount--
                e.printStackTrace()
                delay(2000)
            }
        }
        null
    }
}

fun CoroutineScope.launchLoading(block: suspend CoroutineScope.() -> Unit): Job {
    val context = coroutineContext
    return launch(context) {
        showLoading()
        block()
    }.also {
        // Runs on success, failure or cancellation, so the indicator is always hidden afterwards.
        it.invokeOnCompletion(DismissLoadingAction)
    }
}

@JvmName("launchLoadingOn")
fun launchLoading(scope: CoroutineScope, job: suspend CoroutineScope.() -> Unit): Job = scope.launchLoading(job)

/**
 * 发送一个消息的资源ID
 */
fun showMessageRes(@StringRes messageRes: Int) {
    // Lookup failures, such as an unknown resource ID, are swallowed and nothing is sent.
    runCatching {
        val message = AppContext.get().getString(messageRes)
        showMessage(message)
    }
}

/**
 * 发送一个 消息
 */
fun showMessage(msg: String) {
    if (msg.isEmpty()) return
    messageEvents.tryEmit(UiState.MessageState(msg))
}
