/*
 * Refreshes the adapter the pager shows: groupAdapter when isGroup holds, otherwise
 * collectAdapter.
 */
package ui.fragment

class CollectRefreshAction(private val pager: CollectFragment2) : () -> Unit {
    override fun invoke() {
        val adapter = if (pager.isGroup) pager.groupAdapter else pager.collectAdapter
        adapter.refresh()
    }
}
