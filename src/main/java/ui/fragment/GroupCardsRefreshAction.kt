/*
 * Reloads the group cards by calling refresh on the fragment's adapter when invoked.
 */
package ui.fragment

class GroupCardsRefreshAction(private val fragment: GroupCardsFragment) : () -> Unit {
    override fun invoke() {
        fragment.adapter.refresh()
    }
}
