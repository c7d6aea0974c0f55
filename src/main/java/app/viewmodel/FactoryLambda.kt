/*
 * Adapts owner's Factory() call into a no-argument function returning its result.
 */
package app.viewmodel

class FactoryLambda(val owner: FactoryOwner) : kotlin.jvm.functions.Function0<Any?> {
    override operator fun invoke(): Any? {
        return owner.Factory()
    }
}
