/*
 * Wraps a Runnable as a Task2 so it carries a time and a StackTraceTrimmer. run delegates to the
 * block, and toString shows its class, hex address, time and context.
 */
package app.dispatch

import coroutines.DebugStrings

class RunnableTask(
    @JvmField val block: Runnable,
    time: Long,
    taskContext: StackTraceTrimmer
) : Task2(time, taskContext) {
    override fun run() {
        try {
            block.run()
        } finally {
            taskContext
        }
    }

    override fun toString(): String =
        "Task[${block::class.java.simpleName}@${DebugStrings.hexAddress(block)}, $time, $taskContext]"
}
