/*
 * Asks the moment fragment's adapter to refresh when invoked.
 */
package ui.fragment

class RefreshAction(private val fragment: RoleMomentFragment) : () -> Unit {
    override fun invoke() {
        fragment.adapter.refresh()
    }
}
