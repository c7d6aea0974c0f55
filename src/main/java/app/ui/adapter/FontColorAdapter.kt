/*
 * Shows the fixed RichTextFormatter palette as color swatches and marks the one equal to
 * selectedColor. Tapping a different swatch stores it, reports it to itemClickListener and redraws
 * every row. selectColor changes the mark without calling the listener.
 */
package app.ui.adapter

import android.graphics.Color
import android.view.View
import com.dalvinor.dolly.databinding.ItemFontColorBinding
import app.base.BaseBindingAdapter
import app.chat.RichTextFormatter
import app.ext.onClick

class FontColorAdapter : BaseBindingAdapter<String, ItemFontColorBinding>() {
    /**
     * Matched to palette entries by exact string equality; an empty value marks no swatch.
     */
    var selectedColor: String = ""
    var itemClickListener: ((String) -> Unit)? = null

    init {
        submitList2(RichTextFormatter.colorPalette)
        selectedColor = ""
    }
    override fun bindItem(holder: BindingViewHolder, item: String, position: Int) {
        holder.binding.let { bin ->
            (bin as ItemFontColorBinding).run {
                mainView.helper.h(Color.parseColor(item))
                selectedBg.visibility = if (selectedColor == item) View.VISIBLE else View.INVISIBLE
                root.onClick {
                    // Tapping the already marked swatch does nothing, so the listener is not
                    // called twice.
                    if (selectedColor != item) {
                        selectedColor = item
                        itemClickListener?.invoke(selectedColor)
                        // All rows are redrawn because the previously marked row's position is not
                        // kept.
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Only moves the mark; itemClickListener is not invoked.
     */
    fun selectColor(color: String) {
        selectedColor = color
        notifyDataSetChanged()
    }
}
