/*
 * A Predicate whose test switches on a: 0 and 1 cast b to a filter set and event to Intent or
 * Activity for EmbeddingAdapter.c or EmbeddingAdapter.b, and other values call b as a function.
 */
package androidx.window.embedding

import android.app.Activity
import android.content.Intent
import java.util.function.Predicate

class a_2<T>(
    val b: Any?,
    val a: Int
) : Predicate<T> {
    @Suppress("UNCHECKED_CAST")
    override fun test(event: T): Boolean = when (a) {
        0 ->
            EmbeddingAdapter.c(
                b as Set<SplitPairFilter>,
                event as Intent
            )

        1 ->
            EmbeddingAdapter.b(
                b as Set<ActivityFilter>,
                event as Activity
            )

        else -> (b as (T) -> Boolean).invoke(event)
    }
}
