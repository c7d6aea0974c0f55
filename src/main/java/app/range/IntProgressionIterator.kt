/*
 * Walks ints from first to last by step and never adds past last, so a progression ending at
 * Int.MAX_VALUE does not overflow.
 */
package app.range

import java.util.NoSuchElementException

internal class IntProgressionIterator(
    first: Int,
    last: Int,
    private val step: Int,
) : IntIterator() {
    private val finalElement = last
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    /**
     * For an empty progression next starts at last, so the first nextInt throws.
     */
    private var next = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}
