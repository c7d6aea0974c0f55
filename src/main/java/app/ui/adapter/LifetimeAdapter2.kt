/*
 * Binds each Lifetime into a LifeItem2Binding row by setting txtContent to its content, with no
 * other fields or listeners.
 */
package app.ui.adapter

import app.base.BaseBindingAdapter
import com.dalvinor.dolly.databinding.LifeItem2Binding
import com.dalvinor.dolly.model.Lifetime

class LifetimeAdapter2 : BaseBindingAdapter<Lifetime, LifeItem2Binding>() {

    override fun bindItem(holder: BindingViewHolder, item: Lifetime, position: Int) {
        val binding = holder.binding
        binding.txtContent.text = item.content
    }

}
