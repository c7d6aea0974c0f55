/*
 * Callable that makes the GenerateChildFragment adapter reload its data.
 */
package ui.fragment

internal class RoleRefreshAction(private val fragment: GenerateChildFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.adapter.refresh()
    }
}
