/*
 * Binds a Product on the full product page with the same rules as the dialog version. It shows
 * gems, price, a struck-through old price and a percent-off badge, and hides the old price and
 * badge when oldPrice is exactly 0.0.
 */
package app.ui.adapter

import android.graphics.Paint
import androidx.core.view.isGone
import app.base.BaseBindingAdapter
import com.dalvinor.dolly.databinding.ItemProductPageBinding
import com.dalvinor.dolly.model.Product

class ProductPageDelegate : BaseBindingAdapter<Product, ItemProductPageBinding>() {
    override fun bindItem(
        holder: BindingViewHolder,
        item: Product,
        position: Int
    ) {
        val product = item
        val binding = holder.binding

        binding.oldPrice.run {
            // Adds the strike-through flag without clearing others, so rebinding leaves the result
            // the same.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        binding.discount.isGone = product.oldPrice == 0.0
        binding.oldPrice.isGone = product.oldPrice == 0.0

        binding.gems.text = "${product.point} Gems"
        binding.price.text = "$${product.price}"
        binding.oldPrice.text = "$${product.oldPrice}"
        // Truncates toward zero: oldPrice 20.0 and price 15.0 give 5 / 20 * 100 = 25 and "25%
        // Off"; 19.99 against 12.99 gives 35.01, shown as "35".
        val discount = ((product.oldPrice - product.price) / product.oldPrice * 100).toInt().toString()
        binding.discount.text = discount + "% Off"
    }
}
