/*
 * Supplies a new InnerProvider of the given fragment on each invocation.
 */
package app.viewmodel

class InstanceProvider(private val fragment: PublicFragment<*>) : () -> PublicFragment<*>.InnerProvider {
    override fun invoke(): PublicFragment<*>.InnerProvider = fragment.InnerProvider()
}
