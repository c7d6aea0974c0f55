/*
 * Shows role cards in locked or unlocked form, keyed by id. Locked cards get a live blur overlay,
 * a lock icon and optional price labels for intimacy and points. Unlocked cards show a check mark
 * and load the cover with the shared initializer. Row and buy clicks go to action objects that
 * hold this adapter, the card and its bind-time position.
 */
package app.ui.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dolly.util.DollyUtils.loadImage
import app.dolly.util.DollyUtils.applyBlur
import app.click.ClickListenerAdapter
import coil.imageLoader
import coil.request.ImageRequest
import com.dalvinor.dolly.databinding.ItemDetailCardBinding
import com.dalvinor.dolly.model.RoleCard
import com.dolly.ai.R

class RoleCardAdapter :
    ListAdapter<RoleCard, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<RoleCard>() {
        override fun areItemsTheSame(oldItem: RoleCard, newItem: RoleCard): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: RoleCard, newItem: RoleCard): Boolean {
            return oldItem == newItem
        }
    }) {
    var onCardClick: ((card: RoleCard, position: Int) -> Unit)? = null
    var onCheckClick: ((card: RoleCard, position: Int) -> Unit)? = null
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as RoleCardViewHolder
        // A null item skips binding and leaves the recycled holder's views unchanged.
        getItem(position)?.let { card ->
            val imageInfo = holder.binding
            imageInfo.blurView.apply {
                // Auto-update runs only while the overlay is shown, so unlocked cards do no blur
                // work.
                setBlurAutoUpdate(!card.isUnlock)
                isVisible = !card.isUnlock
                // The second value converts 25dp to pixels, and the +0.5f rounds it; at density 3
                // it is 75.5f.
                applyBlur(this, 8.1f, 25 * Resources.getSystem().displayMetrics.density + 0.5f)
            }
            val imageUrl = card.cardUrl
            imageInfo.cover.apply {
                if (card.isUnlock) {
                    // Uses the placeholder path.
                    loadImage(imageUrl, R.drawable.square_holder, DisableCrossFadeInitializer)
                } else {
                    // Locked covers use a direct Coil request with no placeholder, also with
                    // hardware bitmaps off.
                    val imageLoader = context.imageLoader
                    val request = ImageRequest.Builder(context)
                    request.data(imageUrl)
                    request.target(this)
                    request.allowHardware(false)
                    imageLoader.enqueue(request.build())
                }
            }
            // 锁的图片
            imageInfo.lockedView.isVisible = !card.isUnlock
            imageInfo.check.isVisible = card.isUnlock
            imageInfo.root.setOnClickListener(ClickListenerAdapter(RoleCardClickAction(this, card, position)))
            imageInfo.buy.setOnClickListener(ClickListenerAdapter(RoleCardSelectAction(this, card, position)))
            // Price labels are written only for locked cards.
            if (!card.isUnlock) {
                // A null value makes the text null, and the next lines hide that label.
                imageInfo.like.text = card.intimacyValue?.toString()
                imageInfo.money.text = card.point?.toString()
                imageInfo.like.isVisible = card.intimacyValue != null
                imageInfo.money.isVisible = card.point != null
                // The separator appears only when both prices exist, so a card with only points
                // shows no separator.
                imageInfo.imgOr.isVisible = card.intimacyValue != null && card.point != null
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RoleCardViewHolder(parent)
    }

    class RoleCardViewHolder(val binding: ItemDetailCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            ItemDetailCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
