/*
 * Click action for a search history row's delete button. It hides the button again, then passes
 * the row's keyword to the adapter's itemClickListener, if one is set.
 */
package app.ui.adapter

import android.view.View
import app.base.BaseBindingAdapter
import com.dalvinor.dolly.databinding.ItemFindHisBinding

class HistoryDeleteAction(
    private val holder: BaseBindingAdapter<String, ItemFindHisBinding>.BindingViewHolder,
    private val adapter: HistoryAdapter,
    private val keyword: String
) : (View) -> Unit {
    override fun invoke(p0: View) {
        holder.binding.delete.visibility = View.GONE
        adapter.itemClickListener?.invoke(keyword)
    }
}
