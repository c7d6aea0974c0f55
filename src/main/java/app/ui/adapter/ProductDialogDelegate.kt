/*
 * Binds a Product in the dialog list: gem count, price, struck-through old price and a percent-off
 * badge. An oldPrice of exactly 0.0 marks the product as having no discount, and then both the old
 * price and the badge are hidden.
 */
package app.ui.adapter

import android.graphics.Paint
import androidx.core.view.isGone
import app.base.BaseBindingAdapter
import com.dalvinor.dolly.databinding.ItemProductDialogBinding
import com.dalvinor.dolly.model.Product

class ProductDialogDelegate : BaseBindingAdapter<Product, ItemProductDialogBinding>() {
    override fun bindItem(
        holder: BindingViewHolder,
        item: Product,
        position: Int
    ) {
        val product = item
        val binding = holder.binding

        binding.oldPrice.run {
            // OR-ing keeps the view's other paint flags, and repeating it on rebind changes
            // nothing.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        binding.discount.isGone = product.oldPrice == 0.0
        binding.oldPrice.isGone = product.oldPrice == 0.0

        binding.gems.text = "${product.point} Gems"
        // Uses Double's toString, so 4.99 shows "$4.99" and 5.0 shows "$5.0".
        binding.price.text = "$${product.price}"
        binding.oldPrice.text = "$${product.oldPrice}"
        // For example, oldPrice 9.99 and price 4.99 give 5.0 / 9.99 * 100 = 50.05, truncated to
        // "50". With oldPrice 0.0 the Double division gives a non-finite value rather than
        // throwing, and the badge is already hidden.
        val discount = ((product.oldPrice - product.price) / product.oldPrice * 100).toInt().toString()
        binding.discount.text = discount + "% Off"
    }
}
