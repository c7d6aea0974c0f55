/*
 * Tap action for a download tile that toggles its key in the adapter's selection, rebinds that row
 * and reports the whole set.
 */
package app.ui.adapter

import android.view.View

class SelectionToggleAction(
    private val adapter: DownloadTaskAdapter,
    private val key: String,
    private val position: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        val set = adapter.selectedItems
        // add returns false when the key is already present, and that case becomes a removal.
        val added = set.add(key)
        if (!added) {
            set.remove(key)
        }
        // Uses the position captured at bind time.
        adapter.notifyItemChanged(position)
        adapter.onSelectionChanged?.invoke(set)
    }
}
