/*
 * Binds role cards for a pager list on top of BaseBindingAdapter. Each bind fills the cover, name,
 * personality, author, gender icon, compact like count, card count and collected state. It also
 * rebuilds up to two tag chips. The like button, the whole item and each chip get click action
 * objects that hold the role, the chip's tag or this adapter.
 */
package app.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.base.BaseBindingAdapter
import app.dolly.util.NoOpBlockAction
import app.dolly.util.DollyUtils.loadImage
import app.click.ClickListenerAdapter
import com.dalvinor.dolly.databinding.ItemMainPagerBinding
import com.dalvinor.dolly.model.Role
import com.dalvinor.dolly.model.TagList
import com.dolly.ai.R
import com.bravonor.shape.widget.ShapeTextView
import app.util.appContext

class RoleDelegateAdapter : BaseBindingAdapter<Role, ItemMainPagerBinding>() {
    var onRoleAction: ((role: Role, position: Int) -> Unit)? = null
    var onTagClick: ((tagList: TagList) -> Unit)? = null
    override fun bindItem(
        holder: BindingViewHolder,
        item: Role,
        position: Int
    ) {
        // The cast relies on the base adapter inflating ItemMainPagerBinding for this adapter.
        val binding = holder.binding as ItemMainPagerBinding
        binding.background.loadImage(
            item.coverImage.url,
            R.drawable.square_holder,
            NoOpBlockAction
        )
        binding.name.text = item.name
        binding.desc.text = item.personality
        //userInfo
        val userInfo = item.userInfo
        val author = "@${userInfo.name}"
        // An empty name hides the label rather than showing a bare "@".
        binding.author.apply {
            text = author
            isVisible = userInfo.name.isNotEmpty()
        }

        // Gender 1 maps to male, 2 to female, and any other value, including 0, to other.
        binding.gender.setImageResource(
            when (item.gender) {
                1 -> {
                    R.drawable.modify_avatar_male
                }

                2 -> {
                    R.drawable.modify_avatar_female
                }

                else -> {
                    R.drawable.modify_avatar_other
                }
            }
        )
        // Integer division truncates: 999 shows "999", 1500 shows "1K", 999999 shows "999K" and
        // 2500000 shows "2M".
        binding.likeNum.text =
            if (item.collectNum < 1000) "${item.collectNum}" else (if (item.collectNum < 1000000) "${item.collectNum / 1000}K" else "${item.collectNum / 1000000}M")
        binding.cards.text = "${item.cardNum}"
        // Only type 1 shows the label.
        binding.notSafeLabel.isVisible = item.type == 1
        val drawableRes = if (item.isCollect) {
            R.drawable.square_like
        } else R.drawable.square_dislike_like
        binding.like.setImageResource(drawableRes)
        binding.like.setOnClickListener(ClickListenerAdapter(RoleClickListener(this, item, position)))
        binding.root.setOnClickListener(ClickListenerAdapter(OpenRoleClickListener(item)))
        binding.roleTag.apply {
            // The container starts hidden, so a role without tags returns early and stays hidden.
            // In that case it also keeps its old chips, out of sight.
            isVisible = false
            val tags = item.tagList
            if (tags.isNullOrEmpty()) return@apply
            removeAllViews()
            var count = 0
            for (tag in tags) {
                // count is checked before it is incremented, so the loop stops after two chips;
                // three tags yield "#a" and "#b" only.
                if (count > 1) break
                val child =
                    LayoutInflater.from(appContext())
                        .inflate(R.layout.main_tag_layout, this, false) as ConstraintLayout
                count++
                val text = child.findViewById<ShapeTextView>(R.id.stTag)
                text.text = "#${tag.tagName}"
                text.maxLines = 1
                text.ellipsize = TextUtils.TruncateAt.END
                addView(child)
                child.setOnClickListener(ClickListenerAdapter(TagClickListener(this@RoleDelegateAdapter, tag)))
            }
            // Reached only after at least one chip has been added.
            isVisible = true
        }
    }
}
