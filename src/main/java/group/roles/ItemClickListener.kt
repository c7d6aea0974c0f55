/*
 * On tap, calls removeAt with the position captured at bind time, then passes the item to the
 * adapter's onItemClick.
 */
package group.roles

import android.view.View
import app.model.ImageUri

internal class ItemClickListener(
    private val adapter: OuterCoverAdapter,
    private val position: Int,
    private val item: ImageUri,
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.removeAt(position)
        adapter.onItemClick(item)
    }
}
