/*
 * Passes the clicked tag list to the adapter's onTagClick callback; nothing happens when that
 * callback is unset.
 */
package app.ui.adapter

import android.view.View
import com.dalvinor.dolly.model.TagList

class TagClickListener(
    private val adapter: RoleDelegateAdapter,
    private val tagList: TagList
) : (View) -> Unit {

    override fun invoke(source: View) {
        adapter.onTagClick?.invoke(tagList)
    }
}
