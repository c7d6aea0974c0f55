package app.util

// String helpers moved out of the shrinker-merged GeneralHelpers.kt.

fun concatIntString(prefix: Int, suffix: String?): String {
    // A null suffix is appended as "null", so 7 and null give "7null".
    return prefix.toString() + suffix
}

fun concatTwo(a: String, b: String?): String {
    val builder = StringBuilder(a)
    builder.append(b)
    return builder.toString()
}

fun concatFour(a: String?, b: String?, c: String?, d: String?): String {
    return a + b + c + d
}
