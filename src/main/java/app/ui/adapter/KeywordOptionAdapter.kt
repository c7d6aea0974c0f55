/*
 * Lists a category's option chips, highlighting those in selectedOptions, and reports taps through
 * onToggle without changing the selection itself.
 */
package app.ui.adapter

import app.base.BaseBindingAdapter
import app.click.ClickListenerAdapter
import com.dalvinor.dolly.databinding.ItemKeywordOptionBinding
import com.dalvinor.dolly.model.ParameterValue

class KeywordOptionAdapter : BaseBindingAdapter<ParameterValue, ItemKeywordOptionBinding>() {
    /**
     * Filled and emptied by the owning KeywordDetailAdapter, which then calls
     * notifyDataSetChanged.
     */
    val selectedOptions: MutableSet<ParameterValue> = mutableSetOf()
    var onToggle: ((isSelected: Boolean, item: ParameterValue) -> Unit)? = null

    override fun bindItem(
        holder: BindingViewHolder,
        item: ParameterValue,
        position: Int
    ) {
        val binding = holder.binding as ItemKeywordOptionBinding
        binding.root.text = item.title
        binding.root.isSelected = selectedOptions.contains(item)
        // Passes the selection state the tap asks for: true when the item is not yet selected.
        binding.root.setOnClickListener(ClickListenerAdapter {
            onToggle?.invoke(!selectedOptions.contains(item), item)
        })
    }
}
