package app.range

/**
 * A closed range of values of floating point type.
 */
interface ClosedFloatingPointRange<T : Comparable<T>> : ClosedRange<T> {
    /**
     * coerceIn checks this when an IntRange also implements this interface.
     */
    fun isNaN(): Boolean
}
