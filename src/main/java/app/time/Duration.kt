/*
 * Duration value whose whole state is the raw long, so equality and hashing compare raw values. As
 * a result, 2 ms stored as milliseconds (raw 5) and 2,000,000 ns stored as nanoseconds (raw
 * 4,000,000) are not equal. toString decodes the raw value through the companion's convert and
 * prints day, hour, minute and second parts. A value below one second is shown in ms, us or ns
 * instead.
 */
package app.time

/**
 * A time interval kept in one raw long: the amount shifted left by one bit, with the lowest bit
 * set for an amount in milliseconds and clear for an amount in nanoseconds.
 */
class Duration(val rawValue: Long) : Comparable<Duration> {
    /**
     * The xor of the two raw values is non-negative only when the signs agree, and its low bit is
     * 1 only when the unit bits differ. In that case the millisecond value ranks higher for
     * positives and lower for negatives. For example, raw 5 (2 ms) against raw 4 (2 ns) gives (1 -
     * 0) * 1 = 1, and raw -3 against raw -4 gives -1. In every other case the raw longs compare
     * directly.
     */
    override fun compareTo(other: Duration): Int =
        if ((rawValue xor other.rawValue) >= 0 && ((rawValue xor other.rawValue).toInt() and 1) != 0) {
            // same sign, different units
            ((rawValue.toInt() and 1) - (other.rawValue.toInt() and 1)) * if (rawValue < 0) -1 else 1
        } else rawValue.compareTo(other.rawValue)

    override fun equals(other: Any?): Boolean = other is Duration && rawValue == other.rawValue
    override fun hashCode(): Int = rawValue.hashCode()

    override fun toString(): String =
        when {
            rawValue == 0L -> "0s"
            rawValue == INFINITE -> "Infinity"
            rawValue == NEG_INFINITE -> "-Infinity"
            else -> buildString {
                // From here on the code works on the magnitude. For raw -3 (unit bit 1, amount -2
                // ms), the magnitude is 1 + (2 shl 1) = 5, which is 2 ms.
                val isNegative = rawValue < 0L
                if (isNegative) append('-')
                // negates the amount and keeps the unit bit
                val absoluteValue = if (rawValue < 0L) (rawValue.toInt() and 1) + (-(rawValue shr 1) shl 1) else rawValue

                // Days are not reduced by a modulo, while hours, minutes and seconds are. For raw
                // 7200001 (3,600,000 ms) this gives 0 days and 1 hour, printed as 1h.
                val days = absoluteValue.convert(DurationUnit.DAYS)
                val hours = if (absoluteValue.isInfinite()) 0 else (absoluteValue.convert(DurationUnit.HOURS) % 24).toInt()
                val minutes = if (absoluteValue.isInfinite()) 0 else (absoluteValue.convert(DurationUnit.MINUTES) % 60).toInt()
                val seconds = if (absoluteValue.isInfinite()) 0 else (absoluteValue.convert(DurationUnit.SECONDS) % 60).toInt()
                // The sub-second part in nanoseconds. Raw 3001 (1,500 ms) gives 500 * 1,000,000 =
                // 500,000,000.
                val nanoseconds = if (absoluteValue.isInfinite()) 0
                else if ((absoluteValue.toInt() and 1) == 1) {
                    ((absoluteValue shr 1) % 1000 * 1_000_000).toInt()
                } else {
                    ((absoluteValue shr 1) % 1_000_000_000).toInt()
                }
                val isDays = days != 0L
                val isHours = hours != 0
                val isMinutes = minutes != 0
                val isSeconds = seconds != 0 || nanoseconds != 0
                var components = 0
                fun StringBuilder.appendComponent(value: Long, unit: String) {
                    if (components++ > 0) append(' ')
                    append(value)
                    append(unit)
                }

                // Prints the integer part, then the fraction padded to fracDigits with its
                // trailing zeros removed. Once three or more digits remain, the fraction is padded
                // on the right to a multiple of three. With 6 digits, 123400 becomes 1234 and then
                // 123400, while 500000 becomes 5.
                fun StringBuilder.appendFractional(integer: Int, fractional: Int, fracDigits: Int, unit: String) {
                    if (components++ > 0) append(' ')
                    append(integer)
                    if (fractional != 0) {
                        append('.')
                        val fracString = fractional
                            .toString()
                            .padStart(fracDigits, padChar = '0')
                            .dropLastWhile { it == '0' }
                            .let { if (it.length < 3) it else it.padEnd((it.length + 2) / 3 * 3, '0') }
                        append(fracString)
                    }
                    append(unit)
                }

                if (isDays) {
                    appendComponent(days, "d")
                }
                // Hours also print as 0h between days and a smaller part, so 1 day and 5 minutes
                // reads 1d 0h 5m.
                if (isHours || isDays && (isMinutes || isSeconds)) {
                    appendComponent(hours.toLong(), "h")
                }
                if (isMinutes || isSeconds && (isHours || isDays)) {
                    appendComponent(minutes.toLong(), "m")
                }
                if (isSeconds) {
                    when {
                        // When whole seconds or a larger part are present, the sub-second part
                        // becomes a 9-digit fraction of seconds, as in 1.5s. Otherwise it is shown
                        // alone: 1,500,000 ns prints as 1.5ms and 1,500 ns as 1.5us.
                        seconds != 0 || isHours || isMinutes || isDays -> {
                            if (nanoseconds == 0) {
                                appendComponent(seconds.toLong(), "s")
                            } else {
                                appendFractional(seconds, nanoseconds, 9, "s")
                            }
                        }

                        nanoseconds >= 1_000_000 ->
                            appendFractional(nanoseconds / 1_000_000, nanoseconds % 1_000_000, 6, "ms")

                        nanoseconds >= 1_000 ->
                            appendFractional(nanoseconds / 1_000, nanoseconds % 1_000, 3, "us")

                        else -> appendComponent(nanoseconds.toLong(), "ns")
                    }
                }

                // A negative value with several parts is wrapped right after the minus sign, as in
                // -(1h 30m), while a single part stays as -5s.
                if (isNegative && components > 1) { insert(1, '(').append(')') }
            }
        }

    public companion object {

        const val ZERO: Int = 0

        /** Raw value of the positive infinite duration. */
        public const val INFINITE: Long = Long.MAX_VALUE

        /** Raw value of the negative infinite duration. */
        const val NEG_INFINITE: Long = -9223372036854775805L

        /**
         * Same fraction formatting as appendFractional, but on a given builder and without the
         * separating space or the part count.
         */
        fun appendUnit(sb: StringBuilder, integer: Int, fraction: Int, fracDigits: Int, unit: String) {
            sb.append(integer)
            if (fraction != 0) {
                sb.append('.')
                val fracString = fraction
                    .toString()
                    .padStart(fracDigits, padChar = '0')
                    .dropLastWhile { it == '0' }
                    .let { if (it.length < 3) it else it.padEnd((it.length + 2) / 3 * 3, '0') }
                sb.append(fracString)
            }
            sb.append(unit)
        }

        fun Long.isInfinite(): Boolean =
            this == INFINITE || this == NEG_INFINITE

        /**
         * Splits the raw value into an amount (shr 1) and a source unit (low bit 1 for
         * milliseconds, 0 for nanoseconds), then converts the amount into unit. The two infinite
         * raw values map straight to Long.MAX_VALUE and Long.MIN_VALUE.
         */
        fun Long.convert(unit: DurationUnit): Long =
            when (this) {
                INFINITE -> Long.MAX_VALUE
                NEG_INFINITE -> Long.MIN_VALUE
                else -> unit.timeUnit.convert(
                    this shr 1,
                    (if ((toInt() and 1) == 0) DurationUnit.NANOSECONDS else DurationUnit.MILLISECONDS).timeUnit
                )
            }

    }
}
