/*
 * Each call builds a new PagingSourceFactory from the owning CollectViewModel.
 */
package app.viewmodel

class InnerObjectFactoryLambda(private val owner: CollectViewModel) : Function0<Any> {
    override fun invoke(): Any {
        return owner.PagingSourceFactory()
    }
}
