/*
 * Lists chosen ParameterValue entries by title. Tapping an entry's delete icon passes that entry
 * to onParameterClick, and nothing happens while that callback is unset.
 */
package app.ui.adapter

import app.base.BaseBindingAdapter
import app.click.ClickListenerAdapter
import com.dalvinor.dolly.databinding.ItemKeywordSelectedBinding
import com.dalvinor.dolly.model.ParameterValue

class SelectedKeywordAdapter : BaseBindingAdapter<ParameterValue, ItemKeywordSelectedBinding>() {

    var onParameterClick: ((parameterValue: ParameterValue) -> Unit)? = null

    override fun bindItem(holder: BindingViewHolder, item: ParameterValue, position: Int) {
        val binding = holder.binding
        binding.content.text = item.title
        binding.icDelete.setOnClickListener(ClickListenerAdapter {
            onParameterClick?.invoke(item)
        })
    }

}
