/*
 * Binds each Lifetime into a LifeItem1Binding row by setting txtContent to its content, with no
 * other fields or listeners.
 */
package app.ui.adapter

import app.base.BaseBindingAdapter
import com.dalvinor.dolly.databinding.LifeItem1Binding
import com.dalvinor.dolly.model.Lifetime

class LifetimeAdapter1 : BaseBindingAdapter<Lifetime, LifeItem1Binding>() {

    override fun bindItem(holder: BindingViewHolder, item: Lifetime, position: Int) {
        val binding = holder.binding
        binding.txtContent.text = item.content
    }

}
