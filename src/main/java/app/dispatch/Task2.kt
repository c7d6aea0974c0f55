/*
 * Runnable base with a mutable time and trimmer; the no-arg form uses 0 and
 * DispatcherDefaults.workerCoreStackTraceTrimmer.
 */
package app.dispatch

abstract class Task2(
    var time: Long,
    var taskContext: StackTraceTrimmer
) : Runnable {
    constructor() : this(0L, DispatcherDefaults.workerCoreStackTraceTrimmer)
}
