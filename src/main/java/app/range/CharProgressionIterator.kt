/*
 * Walks chars from first to last by step, tracking them as Int codes. It stops only when the value
 * equals last exactly, so last must be reachable from first by step.
 */
package app.range

import java.util.NoSuchElementException

internal class CharProgressionIterator(
    first: Char,
    last: Char,
    private val step: Int,
) : CharIterator() {
    private val finalElement = last
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next = if (hasNext) first.toInt() else finalElement.toInt()

    override fun hasNext(): Boolean = hasNext

    override fun nextChar(): Char {
        val value = next
        if (value == finalElement.toInt()) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value.toChar()
    }
}
