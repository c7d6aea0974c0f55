package app.ui.adapter

import app.base.BaseBindingAdapter
import app.click.ClickListenerAdapter
import com.dalvinor.dolly.databinding.ItemGenerateKeywordBinding
import app.ext.showIf

/**
 * Rows show the keyword text and a remove button; taps on the button go to onKeywordClick.
 */
class KeywordInputAdapter : BaseBindingAdapter<String, ItemGenerateKeywordBinding>() {

    var onKeywordClick: ((String) -> Unit)? = null

    private val showRemove = true

    override fun bindItem(holder: BindingViewHolder, item: String, position: Int) {
        with(holder.binding) {
            // showRemove is fixed at true, so the remove button is always visible.
            remove.showIf(showRemove)
            this.item.text = item
            // The position is captured at bind time and stays stale until the row is rebound.
            remove.setOnClickListener(ClickListenerAdapter { onKeywordClick?.invoke(item) })
        }
    }

}
