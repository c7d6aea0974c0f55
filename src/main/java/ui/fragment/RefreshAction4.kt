/*
 * Asks the fragment's adapter to refresh its data when invoked.
 */
package ui.fragment

class RefreshAction4(
    private val fragment: MomentingFragment
) : () -> Unit {

    override fun invoke() {
        fragment.adapter.refresh()
    }
}
