/*
 * Packs several callback roles into one object that holds an integer selector and two untyped
 * references, and each interface method casts those references to the types it needs. As a future
 * resolver it passes the target, the argument and the completer on to a. As a download callback it
 * fills in a ClickHandler.Slave and fires its ready hook. As a deferred handler it forwards a
 * client to two handlers. As a task, what it does depends on taskKind.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import androidx.concurrent.futures.CallbackToFutureAdapter
import clicks.ClickHandler
import clicks.FileRequest
import coroutine.PendingValue
import download.Downloader
import inject.ClientProvider
import inject.Deferred
import java.io.File
import metrics.DroppedEvent
import sdk.HistoryAdapter
import app.task.TaskRunner
import transport.EventContext
import upload.EventUploader

// Shared implementation of several callbacks; [taskKind] selects what [execute] does.
class a_2 : CallbackToFutureAdapter.Resolver<Any?>,
  Deferred.Handler, Downloader.Callback, TaskRunner.Task, HistoryAdapter.Listener{
  val  taskKind:Int
  val target: Any?

  val argument: Any?

  constructor (taskKind:Int, target: Any?, argument: Any?){
    this.taskKind = taskKind
    this.target = target
    this.argument=argument
  }


  override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? =
    a(target as PendingValue<*>, argument, completer)

  override fun onFileReceived(file: File) {
    (target as ClickHandler.Slave).let {
      // The request and the file are both set before onReady runs, so the hook sees a complete
      // pair; with no hook set, the values are only stored.
      it.request = argument as FileRequest?
      it.file = file
      if (it.onReady != null) {
        it.onReady!!.run()
      }
    }
  }

  /**
   * The target's handler receives the client before the argument's handler does.
   */
  override fun forwardResult(client: ClientProvider) {
    (target as Deferred.Handler).forwardResult(client)
    (argument as Deferred.Handler).forwardResult(client)
  }

  override fun execute(): Any? {
    when (taskKind) {
        // Kind 3 returns whatever the store loads for the event context; every other kind records
        // drops and returns null.
        3 -> {
          return (target as EventUploader).store
            .load(argument as EventContext)
        }
        else -> {
          (target as EventUploader).let {
            val map = argument as Map<String, Int>
            // Each map entry becomes one dropped-event record, with the count widened to a long
            // and the key passed last. For example, {"x" to 2} records 2 drops under "x".
            map.entries.forEach { (key, value) -> it.metrics.recordDropped(value.toLong(),DroppedEvent.Reason.INVALID_PAYLOD,key) }
          }
          return null
        }
    }
  }
}
