/*
 * Binds the photo cards chosen for generation, with the first card marked as the cover. Each row
 * pairs with the price at the same index in prices and shows that unlock cost. Rows get click
 * listeners holding their position: one moves the card to the front, the other removes it and
 * calls onAddPhoto.
 */
package app.ui.adapter

import androidx.core.view.isVisible
import app.base.BaseBindingAdapter
import app.dolly.util.NoOpBlockAction
import app.dolly.util.DollyUtils.loadImage
import com.dalvinor.dolly.database.GenerateCardInfo
import com.dalvinor.dolly.databinding.ItemStep5CardBinding
import com.dalvinor.dolly.model.GeneratePhotoPrice
import com.dolly.ai.R

/**
 * Called after a card is removed through CardSelectListener.
 */
class Step5CardAdapter(val onAddPhoto: () -> Unit) :
    BaseBindingAdapter<GenerateCardInfo, ItemStep5CardBinding>() {
    /**
     * Indexed by card position; rows past its end show no price values.
     */
    var prices: List<GeneratePhotoPrice> = emptyList()
    var initialSelection = 1
    override fun bindItem(
        holder: BindingViewHolder,
        item: GenerateCardInfo,
        position: Int
    ) {
        val binding = holder.binding as ItemStep5CardBinding
        // Prefers the local file path and uses the remote url only when the path is empty.
        binding.card.loadImage(item.localePath.ifEmpty { item.url }, R.drawable.square_holder, NoOpBlockAction)
        // Only the first card shows the cover marker and the selected pin icon.
        binding.cover.isVisible = position == 0
        binding.dingImage.isSelected = position == 0
        // Listeners capture position, so rows must be rebound after any reorder or removal.
        binding.dingImage.setOnClickListener(MoveToFrontListener(position, this))
        // Position 0 never shows the unlock price, even when a price exists for it.
        binding.unlockPrice.isVisible = position > 0 && position < prices.size
        if (position < prices.size) {
            val price = prices[position]
            val money = price.point
            val like = price.intimacy
            binding.like.isVisible = like > 0
            // The "or" separator appears only when both point and intimacy costs are positive.
            binding.imgOr.isVisible = like > 0 && money > 0
            binding.money.isVisible = money > 0
            binding.money.text = money.toString()
            binding.like.text = like.toString()
        }
        binding.remove.setOnClickListener(CardSelectListener(position, this))

    }

}
