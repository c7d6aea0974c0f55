package app.sharing

import com.dolly.ai.R
import kotlin.math.roundToInt

object ProgressionUtil {

    /**
     * Rounds half up to a whole number, e.g. 69.5 gives 70.
     */
    fun round(value: Double): Int = value.roundToInt()

    /**
     * The avatar placeholder for a gender: 1 male, 2 female, any other value the neutral one.
     */
    fun avatarHolder(gender: Int): Int = when (gender) {
        1 -> R.drawable.male_avatar_holder
        2 -> R.drawable.female_avatar_holder
        else -> R.drawable.other_avatar_holder
    }
}
