/*
 * Runnable that dispatches on kind to one of ten small deferred actions, each casting target and
 * payload to the types it needs. The two constructors differ only in argument order, and the first
 * one types the payload as a String. Kind 3 wraps a runnable so that a thrown exception reaches a
 * DelegatingFuture before it propagates, and f_2 kind 1 submits it that way. Several kinds check
 * ErrorReporter.isCrashing first and send any throwable to ErrorReporter.handleThrowable instead
 * of letting it escape.
 */
package androidx.room

import android.app.job.JobParameters
import android.os.Bundle
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.embedding.SplitInfo
import com.dalvinor.dolly.widget.IntroTextView
import com.facebook.FacebookButtonBase
import com.facebook.login.widget.LoginButton
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import concurrent.DelegatingFuture
import crash.ErrorReporter
import indexing.ViewIndexer
import inject.ClientProvider
import loginlog.LoginLogger
import providers.OptionalProvider
import sdk.MomentingFragment
import sdk.SettingsFetcher
import sdk.SettingsUtils

// Runs one of several small deferred actions, selected by [kind].
 class c  : Runnable{
   val  kind:Int
   val  target: Any?
   val payload: Any?
   constructor (payload:String?,target:Any?,kind: Int) {
     this.kind = kind
     this.target = target
     this.payload=payload
   }

  /**
   * Sets the same fields as the String constructor but takes them in kind, target, payload order;
   * f_2 builds kind 3 through this form.
   */
  constructor(kind: Int, target: Any?, payload: Any?) {
    this.kind= kind
    this.target = target
    this.payload = payload
  }

  override fun run() {
    when (kind) {
      0 -> {
        QueryInterceptorDatabase.c(target as QueryInterceptorDatabase, payload as String?)
      }
      1 -> {
        ExtensionEmbeddingBackend.SplitListenerWrapper.a(
          target as ExtensionEmbeddingBackend.SplitListenerWrapper,
          payload as List<SplitInfo>)
      }
      2 -> {
        val optionalProvider = target as OptionalProvider
        val provider = payload as ClientProvider
        // A provider can be set only once: after delegate stops being EMPTY, any further call
        // throws.
        if (optionalProvider.delegate !== OptionalProvider.EMPTY) {
          throw IllegalStateException("provide() can be called only once.")
        }
        // Reading and clearing the pending handler and setting the delegate happen together under
        // the provider's lock, so other code that locks on it sees either the old state or the new
        // one. The handler itself is called after the lock is released.
        val handler = synchronized(optionalProvider) {
          val pending = optionalProvider.handler
          optionalProvider.handler = null
          optionalProvider.delegate = provider
          pending
        }
        handler.forwardResult(provider)
      }

      3 -> {
        try {
          (target as Runnable).run()
        } catch (e: Exception) {
          // Report the failure to the owning future before rethrowing.
         (payload as DelegatingFuture.Completer).let { (it as DelegatingFuture.CompleterImpl).outer.setException(e) }
          // Rethrowing after setException means the thread running this task still sees the
          // failure.
          throw e
        }
      }

      // finish is called on the node even when the node's callback throws.
      4 -> {
        try {
          (target as MomentingFragment.Node?)!!.callback.run()
        } finally {
          (payload as MomentingFragment?)!!.finish((target as MomentingFragment.Node?)!!)
        }
      }

      // Passing false tells the job scheduler that the job does not need to be rescheduled.
      5 -> {
        (target as JobInfoSchedulerService?)!!.jobFinished(payload as JobParameters?, false)
      }

      6 -> { IntroTextView.updateArrowVisibility(target as CharSequence, payload as IntroTextView) }

      7 -> {
        val logger = target as LoginLogger
        val bundle = payload as Bundle
        // While the crash reporter has flagged this class, the heartbeat is skipped; any throwable
        // raised while logging is reported rather than thrown.
        if (!ErrorReporter.isCrashing(LoginLogger::class.java)) {
          try {
            logger.eventLogger.log(bundle, "fb_mobile_login_heartbeat")
          } catch (e: Throwable) {
            ErrorReporter.handleThrowable(LoginLogger::class.java, e)
          }
        }
      }

      8 -> {
        val tree = payload as String
        val indexer = target as ViewIndexer
        if (!ErrorReporter.isCrashing(ViewIndexer::class.java)) {
          try {
            val bytes = tree.toByteArray(Charsets.UTF_8)
            // The tree string is hashed as UTF-8 bytes with MD5.
            val digest = SettingsUtils.hash("MD5", bytes)
            val accessToken = com.facebook.a_2.b_2.b()
            // A request is sent only when the digest is null or differs from the indexer's
            // previous digest, so an unchanged tree is not sent again; the digest is passed along
            // with the request.
            if (digest == null || digest != indexer.previousDigest) {
              indexer.sendRequest(ViewIndexer.Requests.build(tree, accessToken, com.facebook.g_2.b()), digest)
            }
          } catch (e: Throwable) {
            ErrorReporter.handleThrowable(ViewIndexer::class.java, e)
          }
        }
      }

      else -> {
        val appId = payload as String
        val loginButton: FacebookButtonBase = target as LoginButton
        // Settings are fetched on the calling thread, and the result is then handed to the button
        // activity's UI thread together with the button, under selector 10.
        val appSettings = SettingsFetcher.fetchSettings(appId, false)
        loginButton.activity.runOnUiThread(
          androidx.constraintlayout.motion.widget.a_2(10, loginButton, appSettings))
      }
    }

  }
}
