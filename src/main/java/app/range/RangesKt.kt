/*
 * Clamping helpers for Int, Long and Float values, plus step and until builders for IntRange; each
 * clamp throws IllegalArgumentException when its bounds form an empty range.
 */
package app.range

/**
 * A NaN receiver fails the comparison and is returned unchanged.
 */
inline fun Float.coerceAtLeast(minimumValue: Float): Float = if (this < minimumValue) minimumValue else this

inline fun Float.coerceAtMost(maximumValue: Float): Float = if (this > maximumValue) maximumValue else this

inline fun Int.coerceIn(
    minimumValue: Int,
    maximumValue: Int,
): Int {
    // Bounds are checked before the value, so 15.coerceIn(0, 10) gives 10, but any value with
    // bounds 10 and 0 throws.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

inline fun Float.coerceIn(
    minimumValue: Float,
    maximumValue: Float,
): Float {
    // With a NaN bound the comparison is false, so no exception is thrown.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

inline fun Int.coerceIn(range: IntRange): Int {
    if ((range as Any) is ClosedFloatingPointRange<*>) {
        @Suppress("UNCHECKED_CAST")
        val floatRange = (range as Any) as ClosedFloatingPointRange<Int>
        if (floatRange.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $floatRange.")
        floatRange.start
        if (floatRange.isNaN()) {
            floatRange.start
            if (!floatRange.isNaN()) return floatRange.start
        }
        floatRange.endInclusive
        if (floatRange.isNaN()) {
            floatRange.endInclusive
            if (!floatRange.isNaN()) return floatRange.endInclusive
        }
        return this
    }
    // An empty range such as 1..0 throws; otherwise 7 coerced into 1..5 gives 5.
    if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    if (this < range.start) return range.start
    if (this > range.endInclusive) return range.endInclusive
    return this
}

inline fun Long.coerceIn(
    minimumValue: Long,
    maximumValue: Long,
): Long {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/** Returns a progression that goes over the same range with the given step. */
infix fun IntRange.step(step: Int): IntProgression {
    // Only a positive step is accepted; its sign is then taken from the range's own step.
    if (step <= 0) throw IllegalArgumentException("Step must be positive, was: $step.")
    return IntProgression(first, last, if (this.step > 0) step else -step)
}

/**
 * Returns a range from this value up to but not including [to].
 */
public inline infix fun Int.until(to: Int): IntRange {
    // For Int.MIN_VALUE, to - 1 would wrap to Int.MAX_VALUE, so that case returns EMPTY; 0 until 3
    // gives 0..2.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return IntRange(this, to - 1)
}
