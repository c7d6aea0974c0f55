/*
 * Runnable that dispatches on kind to one of five deferred actions over three untyped references.
 * Two branches connect executors and futures. Kind 2 wraps a runnable and a DelegatingFuture
 * completer in a CompletingRunnable for the wrapped executor's delegate. The last branch calls a
 * Callable that returns a Task and chains a continuation on the given executor. Kind 1 drives a
 * billing client entirely through reflection and issues a query whose listener is a dynamic proxy.
 */
package androidx.room

import android.content.Intent
import billing.BillingClientWrapper
import billing.Reflection
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import concurrent.CompletingRunnable
import concurrent.DelegatingFuture
import concurrent.WrappingExecutor
import crash.ErrorReporter
import java.lang.reflect.Proxy
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import messaging.IntentHandler

// Runs one of several small deferred actions, selected by [kind].
class e  : Runnable {
  val  target: Any?
  val payload: Any?
  val  extra: Any?
  val  kind:Int
  constructor(target: Any?, payload: Any?,extra: Any?,kind: Int) {
  this.target=target
  this.payload=payload
  this.extra=extra
  this.kind=kind
    }
  override fun run() {
    when (kind) {
      0 -> {
        QueryInterceptorDatabase.D(target as QueryInterceptorDatabase, payload as String?, extra as List<Any?>?)
      }
      1 -> {
        (target as BillingClientWrapper?)!!.let {
          // Shadows the field with the cast product type; both the proxy handler and the params
          // builder use this value.
          val payload = payload as Reflection.ProductType
          val listener = extra as Runnable
          if (!ErrorReporter.isCrashing(BillingClientWrapper::class.java)) {
            try {
              val listenerClass = it.listenerClass
              // The proxy implements only the listener interface, and every call on it goes to
              // ListenerHandler, which holds the product type and the runnable.
              val proxy = Proxy.newProxyInstance(
                listenerClass.classLoader,
                arrayOf(listenerClass),
                it.ListenerHandler(arrayOf(payload, listener)))
              val clientClass = it.clientClass
              val queryMethod = it.queryMethod
              var client: Any? = null
              // A failure here is reported and leaves client null; the query below is still
              // issued.
              if (!ErrorReporter.isCrashing(it)) {
                try {
                  client = it.billingClient
                } catch (e: Throwable) {
                  ErrorReporter.handleThrowable(it, e)
                  client = null
                }
              }
              val builderClass = it.paramsBuilderClass
              var params: Any? = null
              // The builder chain has its own guard, so on failure params stays null and the query
              // is still issued.
              if (!ErrorReporter.isCrashing(it)) {
                try {
                  // Builds the query parameters: newBuilder(), then set the product type, then build().
                  params = Reflection.invokeMethod(
                    builderClass,
                    Reflection.invokeMethod(
                      builderClass,
                      Reflection.invokeMethod(it.paramsClass, null, it.newBuilderMethod),
                      it.setTypeMethod,
                      payload.value),
                    it.buildMethod)
                } catch (e: Throwable) {
                  ErrorReporter.handleThrowable(it, e)
                }
              }
              // Issues the query with the params and the proxy as listener; any throwable here is
              // caught by the outer handler.
              Reflection.invokeMethod(clientClass, client, queryMethod, params, proxy)
            } catch (e: Throwable) {
              ErrorReporter.handleThrowable(BillingClientWrapper::class.java, e)
            }
          }
        }
      }
      2 -> {
        val executor = (target as WrappingExecutor)
        val task = CompletingRunnable(
          payload as Runnable,
          extra as DelegatingFuture.Completer,
           0
        )
        // The task goes straight to the delegate, not back through the wrapping executor.
        executor.delegate.execute(task)
      }

      3 -> {
        // setResult(null) sits in finally, so the completion source finishes even when
        // handleIntent throws; the exception still propagates.
        try {
          (target as IntentHandler).handleIntent(payload as Intent)
        } finally {
          (extra as TaskCompletionSource<Any?>).setResult(null)
        }
      }

      else -> {
        val task = target as Callable<*>
    val executor = payload as Executor
    val completionSource = extra as TaskCompletionSource<Any?>
    // If call() throws, the exception goes to the completion source; otherwise a_2 with selector
    // 22 is attached as the continuation and runs on executor once the returned task finishes.
    try {
      (task.call() as Task<Any?>).continueWith(
        executor,
        androidx.core.view.inputmethod.a_2(completionSource, 22))
    } catch (e: Exception) {
      completionSource.setException(e)
      return
    }
    return
      }
    }
  }
}
