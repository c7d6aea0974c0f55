/*
 * A second callable that reloads the SquaresFragment adapter, with the same effect as
 * BoundRefreshAction.
 */
package ui.fragment

internal class PagedRefreshAction(private val fragment: SquaresFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.adapter.refresh()
    }
}
