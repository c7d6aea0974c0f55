package app.ui.adapter

import app.base.BaseBindingAdapter
import com.dalvinor.dolly.databinding.LifeItem2Binding
import com.dalvinor.dolly.model.Lifetime

/**
 * Shows only Lifetime.content, using the LifeItem2 layout.
 */
class LifetimeAdapter2 : BaseBindingAdapter<Lifetime>() {

    override fun bindItem(holder: BindingViewHolder, item: Lifetime, position: Int) {
        val binding = holder.binding<LifeItem2Binding>()
        binding.txtContent.text = item.content
    }

}
