/*
 * Shows a list of years with the matching selectedYear highlighted in bold.
 */
package app.ui.adapter

import app.base.BaseBindingAdapter
import com.dalvinor.dolly.databinding.ItemTimeYearBinding

class YearAdapter(layoutId: Int) : BaseBindingAdapter<Int, ItemTimeYearBinding>() {

    var selectedYear = 0

    override fun bindItem(holder: BindingViewHolder, item: Int, position: Int) {
        val binding = holder.binding as ItemTimeYearBinding
        // The first and last entries always show blank text, whatever their value.
        binding.root.text = if (position == 0 || position == items.size - 1) {
            ""
        } else {
            item.toString()
        }
        binding.root.isSelected = selectedYear == item
        // Weight 700 for the selected year, 400 for all others.
        binding.root.helper.setFontWeight(if (selectedYear == item) 700 else 400)
    }
}
