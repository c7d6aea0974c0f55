/*
 * Lists history strings. The delete button hands the string to itemClickListener, and long presses
 * on a row are consumed.
 */
package app.ui.adapter

import com.dalvinor.dolly.databinding.ItemFindHisBinding
import app.base.BaseBindingAdapter
import app.ext.onClick

class HistoryAdapter : BaseBindingAdapter<String, ItemFindHisBinding>() {

    var itemClickListener: ((String) -> Unit)? = null

    override fun bindItem(holder: BindingViewHolder, item: String, position: Int) {
        holder.binding.let { bind ->
            (bind as ItemFindHisBinding).his.text = item
            bind.root.setOnLongClickListener {
                // Returning true marks the long press as handled, so no further long-click
                // handling runs.
                true
            }
            bind.delete.onClick {
                itemClickListener?.invoke(item)
            }
        }
    }

}
