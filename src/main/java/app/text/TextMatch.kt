package app.text

/**
 * True when both texts are the same keyword, ignoring case and surrounding blanks.
 */
fun String.matchesText(other: String): Boolean = trim().equals(other.trim(), ignoreCase = true)
