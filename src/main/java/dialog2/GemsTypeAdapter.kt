/*
 * Draws each id-label pair as a row, highlights the row equal to the dialog's selectedType, and
 * sends clicks to OptionSelectListener.
 */
package dialog2

import app.base.BaseBindingAdapter
import app.click.ClickListenerAdapter
import com.dalvinor.dolly.databinding.ItemGemsTypeBinding

class GemsTypeAdapter(
    val dialog: GemsTypeDialog
) : BaseBindingAdapter<Pair<Int, String>, ItemGemsTypeBinding>() {

    override fun bindItem(
        holder: BindingViewHolder,
        item: Pair<Int, String>,
        position: Int
    ) {
        val binding = holder.binding
        binding.tvType.text = item.second
        // Pair equality compares both id and label, so a matching id with different text is not
        // highlighted.
        binding.icon.isSelected = (item == dialog.selectedType)
        binding.root.isSelected = (item == dialog.selectedType)

        binding.root.setOnClickListener(ClickListenerAdapter(OptionSelectListener(item, dialog, this, position)))
    }
}
