package app.range

/**
 * A range of values of type `Char`.
 */
class CharRange(
    start: Char,
    endInclusive: Char,
) : CharProgression(start, endInclusive),
    ClosedRange<Char> {
    override val start: Char get() = first

    override val endInclusive: Char get() = last

    /**
     * All empty ranges compare equal whatever their bounds, matching the shared hashCode of -1.
     */
    override fun equals(other: Any?): Boolean = other is CharRange && (isEmpty() && other.isEmpty() || first == other.first && last == other.last)

    override fun hashCode(): Int = if (isEmpty()) -1 else 31 * first.code + last.code

    override fun isEmpty(): Boolean = first > last

    override fun toString(): String = "$first..$last"

    /**
     * EMPTY uses first greater than last, so isEmpty is true.
     */
    public companion object {
        /** An empty range of values of type Char. */
        public val EMPTY: CharRange = CharRange('\u0001', '\u0000')
    }
}
