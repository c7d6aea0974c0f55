/*
 * Shows GeneratedModel entries with thumbnail and label and marks the row at selectedPosition.
 * Tapping an unmarked row reports it through itemListener, moves selectedPosition and rebinds the
 * old and new rows. selectByValue does the same for the first model whose content equals the
 * value, but rebinds the whole list.
 */
package app.ui.adapter

import androidx.core.view.isVisible
import app.base.BaseBindingAdapter
import app.click.ClickListenerAdapter
import app.dolly.util.NoOpBlockAction
import app.dolly.util.DollyUtils.loadImage as loadCover
import com.dalvinor.dolly.databinding.ItemModelBinding
import com.dalvinor.dolly.model.GeneratedModel
import com.dolly.ai.R
import app.ext.showIf

class ModelListAdapter : BaseBindingAdapter<GeneratedModel, ItemModelBinding>() {

    /**
     * The value starts at 0, so the first row is marked before any tap.
     */
    var selectedPosition = 0

    override fun bindItem(holder: BindingViewHolder, model: GeneratedModel, position: Int) {
        val binding = holder.binding
        binding.img.loadCover(model.thumbnail, R.drawable.holder_avatar, NoOpBlockAction)
        binding.name.text = model.label
        binding.selected.showIf(this@ModelListAdapter.selectedPosition == position)
        binding.root.setOnClickListener(ClickListenerAdapter click@{
            // Tapping the already marked row does nothing and fires no callback.
            if (binding.selected.isVisible) return@click
            itemListener?.invoke(model, position)
            val oldPosition = this@ModelListAdapter.selectedPosition
            this@ModelListAdapter.selectedPosition = position
            // Both rows are rebound. For example, moving from 0 to 2 hides the mark on row 0 and
            // shows it on row 2.
            notifyItemChanged(oldPosition)
            notifyItemChanged(this@ModelListAdapter.selectedPosition)
        })
    }

    fun selectByValue(value: String) {

        // If no model matches, the selection stays as it was and no callback fires.
        for ((index, model) in items.withIndex()) {
            if ((model as GeneratedModel).content == value) {
                selectedPosition = index
                itemListener?.invoke(model, index)
                notifyDataSetChanged()
                break
            }
        }

    }

}
