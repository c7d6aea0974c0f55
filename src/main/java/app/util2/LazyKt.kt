package app.util2

/**
 * Uses the default synchronized mode, unlike lazy in CommonKt.kt, which does no locking.
 */
public fun <T> createLazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

internal fun <T> singletonList2(element: T): List<T> = listOf(element)
