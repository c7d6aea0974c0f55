/*
 * Forwards any click on the view to the adapter's onEmptyClick callback, if one is set.
 */
package app.ui.adapter

import android.view.View

class ActionClickListener(val adapter: DownloadTaskAdapter) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.onEmptyClick?.invoke()
    }
}
