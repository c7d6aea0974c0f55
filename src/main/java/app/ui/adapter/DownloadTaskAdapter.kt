/*
 * Lists image URLs as selectable tiles. Selection is keyed by the URL string in selectedItems. A
 * tap hands the tile to SelectionToggleAction, which flips its key, rebinds the row and reports
 * the set through onSelectionChanged. The report button gets an ActionClickListener built from
 * this adapter.
 */
package app.ui.adapter

import app.base.BaseBindingAdapter
import app.dolly.util.NoOpBlockAction
import app.dolly.util.DollyUtils.loadImage
import com.dalvinor.dolly.databinding.ItemDownloadTaskBinding
import com.dolly.ai.R
import app.click.ClickListenerAdapter

class DownloadTaskAdapter : BaseBindingAdapter<String, ItemDownloadTaskBinding>() {

    /**
     * LinkedHashSet keeps keys in the order they were selected; equal URLs share one selection
     * state.
     */
    val selectedItems = LinkedHashSet<String>()

    var onSelectionChanged: ((Set<String>) -> Unit)? = null
    var onEmptyClick: (() -> Unit)? = null

    override fun bindItem(holder: BindingViewHolder, item: String, position: Int) {
        val binding = holder.binding

        binding.img.loadImage(
            item,
            R.drawable.holder_image,
            NoOpBlockAction
        )

        binding.report.setOnClickListener(ClickListenerAdapter(ActionClickListener(this)))

        val isSelect = selectedItems.contains(item)
        // Set on every bind from the set, so a recycled view never keeps another tile's selection.
        binding.selected.isSelected = isSelect

        // Captures this bind's position for the later rebind.
        binding.root.setOnClickListener(ClickListenerAdapter(SelectionToggleAction(this, item, position)))
    }

}
