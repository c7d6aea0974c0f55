/*
 * Binds picker rows of numbers: the first and last rows stay blank as padding, and the others show
 * two digits, so 7 shows as "07".
 */
package app.ui.adapter

import app.base.BaseBindingAdapter
import com.dalvinor.dolly.databinding.ItemTimeMonthBinding

class TimeMonthBinder(layoutId: Int) : BaseBindingAdapter<Int, ItemTimeMonthBinding>() {
    var selectedValue = 0
    override fun bindItem(holder: BindingViewHolder, item: Int, position: Int) {
        holder.binding.root.apply {
            text = if (position != 0 && position != items.size - 1) {
                String.format("%02d", item)
            } else {
                ""
            }
            // A row whose value equals selectedValue is selected and bold, with font weight 700
            // instead of 400.
            isSelected = selectedValue == item
            helper.setFontWeight(if (selectedValue == item) 700 else 400)
        }
    }
}
