package app.viewmodel

class InstanceProviderLambda(private val owner: MsgPageViewModel) : () -> Any {
    /**
     * Each invocation builds a new MessageSource bound to owner.
     */
    override fun invoke(): Any = owner.MessageSource()
}
