/*
 * Wraps a Kotlin function as a java.util.function.Predicate; a non-Boolean result throws
 * ClassCastException.
 */
package app.group.generate

import java.util.function.Predicate

class PredicateAdapter(val function: (Any?) -> Any?) : Predicate<Any?> {
    override fun test(obj: Any?): Boolean {
        return function.invoke(obj) as Boolean
    }
}
