package ui.fragment

class InnerAdapterFactory(private val owner: GenTaskFragment) : () -> Any {
    override fun invoke(): Any {
        // Each call builds a new InnerAdapter bound to owner.
        return owner.InnerAdapter()
    }
}
