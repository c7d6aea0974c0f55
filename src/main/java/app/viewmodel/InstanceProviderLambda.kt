package app.viewmodel

class InstanceProviderLambda(private val owner: MsgPageViewModel) : () -> Any {
    /**
     * Each invocation builds a new MessagePagingSource bound to owner.
     */
    override fun invoke(): Any = owner.MessagePagingSource()
}
