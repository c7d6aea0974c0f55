/*
 * Closed Int range with step 1, built on IntProgression. It adds a membership check and value
 * equality under which every empty range equals every other.
 */
package app.range

/**
 * A range of values of type `Int`.
 */
public class IntRange(
    start: Int,
    endInclusive: Int,
) : IntProgression(start, endInclusive, 1),
    ClosedRange<Int> {
    override val start: Int
        get() = first

    override val endInclusive: Int
        get() = last

    operator fun contains(value: Int): Boolean = first <= value && value <= last

    override fun isEmpty(): Boolean = first > last

    override fun equals(other: Any?): Boolean = other is IntRange && (isEmpty() && other.isEmpty() || first == other.first && last == other.last)

    /**
     * Every empty range hashes to -1 to match equals; 1..3 hashes to 31 * 1 + 3 = 34.
     */
    override fun hashCode(): Int = if (isEmpty()) -1 else (31 * first + last)

    override fun toString(): String = "$first..$last"

    public companion object {
        /** An empty range of values of type Int. */
        public val EMPTY: IntRange = IntRange(1, 0)
    }
}
