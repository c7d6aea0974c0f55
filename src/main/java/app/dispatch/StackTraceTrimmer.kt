/*
 * Caps stack traces at maxStackTraceDepth frames, 1024 by default. A trace that fits comes back as
 * the same array.
 */
package app.dispatch

import trace.TraceTrimmer

class StackTraceTrimmer constructor(
    val maxStackTraceDepth : Int
) : TraceTrimmer {
    constructor() : this(1024)

    // Traces longer than the limit keep their first and last frames only.
    override fun trim(stackTrace: Array<StackTraceElement?>): Array<StackTraceElement?> {
        if (stackTrace.size <= maxStackTraceDepth) {
            return stackTrace
        }
        // With a limit of 5 and 8 frames, fromBeginningCount is 2 and fromEndCount is 3, so frames
        // 0–2 are copied, then frames 6–7; an odd limit gives the start the extra frame.
        val fromBeginningCount = maxStackTraceDepth / 2
        val fromEndCount = maxStackTraceDepth - fromBeginningCount
        val trimmedStackTrace = arrayOfNulls<StackTraceElement?>(maxStackTraceDepth)
        System.arraycopy(stackTrace, 0, trimmedStackTrace, 0, fromEndCount)
        System.arraycopy(stackTrace, stackTrace.size - fromBeginningCount, trimmedStackTrace, fromEndCount, fromBeginningCount)
        return trimmedStackTrace
    }
}
