package ui.fragment

/**
 * Reloads the holder's list from its first page when invoked.
 */
class RefreshAction(private val holder: MomentRefreshHolder) : () -> Unit {
    override fun invoke() {
        holder.adapter.refresh()
    }

}
