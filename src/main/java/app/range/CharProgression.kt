package app.range

import app.sharing.ProgressionUtil

/**
 * A progression of values of type `Char`.
 */
open class CharProgression(
    start: Char,
    endInclusive: Char,
) : Iterable<Char> {
    /**
     * The first element in the progression.
     */
    public val first: Char = start

    /**
     * The last element in the progression.
     */
    public val last: Char = ProgressionUtil.getProgressionLastElement(start.code, endInclusive.code, 1).toChar()

    /**
     * The step of the progression.
     */
    public val step: Int = 1

    /**
     * Step is always 1, so iteration counts upward from first to last, one code point at a time.
     */
    override fun iterator(): CharIterator = CharProgressionIterator(first, last, step)
}
