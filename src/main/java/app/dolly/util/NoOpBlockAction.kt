package app.dolly.util

/**
 * An empty request builder, passed when no extra options are needed.
 */
val NoOpBlockAction: (p.h_2.a_2) -> Unit = {}
