package ui.fragment

import app.ui.adapter.AiTaskAdapter

class InnerAdapterFactory(private val owner: GenTaskFragment) : () -> Any {
    override fun invoke(): Any {
        // Each call builds a new task adapter.
        return AiTaskAdapter()
    }
}
