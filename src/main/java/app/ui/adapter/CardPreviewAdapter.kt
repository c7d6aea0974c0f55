/*
 * Binds PreviewCard items into preview rows, switching each row between a locked and an unlocked
 * look. A locked card keeps its image but covers it with an enabled blur view and a lock panel
 * showing intimacy and point values. An unlocked card hides both. Creator, name and gender icon
 * are filled for every card, and only a tap on the heart reports the card through
 * itemClickListener.
 */
package app.ui.adapter

import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.View
import com.dalvinor.dolly.databinding.ItemCardPreviewBinding
import com.dolly.ai.R
import app.dolly.util.DollyUtils.applyBlur
import app.dolly.util.DollyUtils.loadImage as loadHolder
import app.base.BaseBindingAdapter
import app.ext.onClick
import app.model.PreviewCard

class CardPreviewAdapter : BaseBindingAdapter<PreviewCard, ItemCardPreviewBinding>() {
    
    /**
     * Receives the card whose heart was tapped; while null, heart taps do nothing.
     */
    var itemClickListener: ((PreviewCard) -> Unit)? = null
    
    override fun bindItem(holder: BindingViewHolder, item: PreviewCard, position: Int) {
        holder.binding.let { bind ->
            (bind as ItemCardPreviewBinding).let { binding ->
                val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
                // Base blur radius, scaled by screen density where the blur is applied.
                val radius = 25
                
                // 设置模糊状态
                binding.blurView.let { blur ->
                    blur.blurController.setEnabled(item.locked)
                    // Both branches set the blur and lock panel visibility, so a recycled row
                    // never keeps the overlay of a previously bound card.
                    if (item.locked) {
                        // holder_image shows until the url loads, and LoadHolderResetter turns off
                        // hardware bitmaps for this request.
                        binding.image.loadHolder(item.url, R.drawable.holder_image, LoadHolderResetter)
                        blur.visibility = View.VISIBLE

                        val scaleRatio: Float = 20F
                        // On a density of 2.0 the radius passed is 25 * 2.0 + 0.5 = 50.5.
                        applyBlur(blur, scaleRatio, radius * displayMetrics.density + 0.5f)
                        binding.lockLayout.visibility = View.VISIBLE
                        // The lock label shows the intimacy value and the gems label shows the
                        // point cost, both as plain numbers.
                        binding.lock.text = item.intimacy.toString()
                        binding.gems.text = item.point.toString()
                    } else {
                        binding.image.loadHolder(item.url, R.drawable.holder_image, LoadHolderResetter)
                        blur.visibility = View.GONE
                        binding.lockLayout.visibility = View.GONE
                    }
                }
                
                // 设置作者信息
                binding.creator.let { tv ->
                    tv.text = "@${item.creator}"
                    // The text always gets the "@" prefix, so an empty creator hides the view
                    // instead of showing a bare "@".
                    tv.visibility = if (item.creator.isNotEmpty()) View.VISIBLE else View.GONE
                }
                binding.name.text = item.name

                // 设置性别图标
                val genderIcon = when (item.gender) {
                    // Gender 1 is male and 2 is female; any other value, including 0, gets the
                    // neutral icon.
                    1 -> R.drawable.modify_avatar_male1
                    2 -> R.drawable.modify_avatar_female1
                    else -> R.drawable.modify_avatar_other1
                }
                binding.gender.setImageResource(genderIcon)
                
                // 设置点击事件
                binding.heart.onClick {
                    itemClickListener?.invoke(item)
                }
            }
        }
    }
}
