/*
 * Binds hot search terms with a one-based rank; rows after the first three get a white rank, a
 * dark fill and no up icon.
 */
package app.ui.adapter

import android.graphics.Color
import app.base.BaseBindingAdapter
import com.dalvinor.dolly.databinding.ItemHotSearchBinding
import app.ext.gone

class HotSearchBinder : BaseBindingAdapter<String, ItemHotSearchBinding>() {
    override fun bindItem(holder: BindingViewHolder, item: String, position: Int) {
        val binding = holder.binding
        binding.apply {
            hotText.text = item
            // Rank 1 is shown for adapter position 0.
            val pos = (holder.bindingAdapterPosition + 1).toString()
            number.text = pos
            if (position > 2) {
                number.setTextColor(Color.WHITE)
                main.helper.setFillColor(Color.parseColor("#171933"))
                icUp.gone()
            }
        }
    }
}
