/*
 * Runnable that dispatches on kind to one of four deferred actions. Kind 1 wraps the runnable in a
 * kind-3 c, so that a failure reaches the completer, and hands it to the executor's delegate. Kind
 * 2 delivers an HTTP response or a cancellation to a callback. The last kind fetches feature
 * gates, stores them and notifies listeners.
 */
package androidx.room

import android.content.Context
import androidx.sqlite.db.SupportSQLiteQuery
import concurrent.DelegatingFuture
import concurrent.WrappingExecutor
import http.Callback
import http.HttpClient
import http.Response
import java.io.IOException
import sdk.FeatureRegistry

// Runs one of several small deferred actions, selected by [kind].
class f_2 : Runnable{
  val  target: Any?
  val payload: Any?
  val  extra: Any?
  val  kind:Int
  constructor(target: Any?, payload: Any?,extra: Any?,kind: Int){
  this.target=target
  this.payload=payload
  this.extra=extra
  this.kind=kind
  }
  override fun run() {
    when (kind) {
      0 -> {
        QueryInterceptorDatabase.V(target as QueryInterceptorDatabase, payload as SupportSQLiteQuery, extra as QueryInterceptorProgram)
      }
      1 -> {
        (target as WrappingExecutor).let {
          val payload = payload as Runnable
          val listener = extra as DelegatingFuture.Completer
          it.delegate.execute(c(3, payload, listener))
        }
      }
      2 -> {
          val call = (target as HttpClient.RequestCall.Delivery).outer
        // Cancellation is checked at delivery time, so a call that was canceled after its response
        // arrived is still reported to onFailure with an IOException instead of going to
        // onResponse.
        if (call.cancellation.isCanceled()) {
          (payload as Callback).onFailure(call, IOException("Canceled"))
        } else {
          (payload as Callback).onResponse(call, (extra as Response))
        }
      }

      else -> {
        val applicationId = target as String
        val context = payload as Context
        val gateKeepersKey = extra as String
        val gateKeepersJson=FeatureRegistry.fetchGateKeepers()
        // An empty JSON result leaves the stored gates and lastFetchTime untouched, but the
        // callbacks are still notified.
        if (gateKeepersJson.length() != 0) {
          FeatureRegistry.parseGateKeepers(applicationId, gateKeepersJson)
          // The raw JSON is saved under gateKeepersKey, and apply() writes it to disk
          // asynchronously.
          context.getSharedPreferences(
            "com.facebook.internal.preferences.APP_GATEKEEPERS",
            Context.MODE_PRIVATE,
          )
            .edit()
            .putString(gateKeepersKey, gateKeepersJson.toString())
            .apply()
          FeatureRegistry.lastFetchTime= System.currentTimeMillis()
        }
        FeatureRegistry.notifyCallbacks()
        // isLoading is cleared only after the callbacks have been notified, whether or not
        // anything was fetched.
        FeatureRegistry.isLoading.set(false)
      }
    }
  }
}
