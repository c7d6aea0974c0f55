/*
 * Groups a name, a code and a position as one immutable value.
 */
package app.model

data class RequiredValue(val name: String, val code: String, val position: Int)
