/*
 * Shows the chosen cover images as cards, with the first item treated as the outer cover: only
 * position 0 gets the cover label and a selected pin. Tapping a pin moves that image to the front
 * through RoleOptionClickListener. Tapping remove goes through ItemClickListener, which then
 * reports the image to onItemClick.
 */
package group.roles

import android.view.View
import app.base.BaseBindingAdapter
import app.base.BaseBindingAdapter.BindingViewHolder
import app.util.AppContext
import app.dolly.util.NoOpBlockAction
import app.dolly.util.DollyUtils.loadImage
import app.model.ImageUri
import com.dalvinor.dolly.databinding.ItemStep5CardBinding
import com.dolly.ai.R

internal class OuterCoverAdapter : BaseBindingAdapter<ImageUri, ItemStep5CardBinding>() {
    /**
     * Called with each removed image. The default does nothing, so callers replace it when they
     * need to react.
     */
    var onItemClick: (ImageUri) -> Unit = DefaultItemClickAction

    override fun bindItem(
        holder: BindingViewHolder,
        item: ImageUri,
        position: Int
    ) {
        with(holder.binding) {
            card.loadImage(item.uri, R.drawable.square_holder, NoOpBlockAction)
            val cover = AppContext.get().getString(R.string.outer_cover)
            this.cover.text = cover
            this.cover.visibility = if (position == 0) View.VISIBLE else View.GONE
            val checked = position == 0
            dingImage.isSelected = checked
            dingImage.setOnClickListener(RoleOptionClickListener(position, this@OuterCoverAdapter))
            unlockPrice.visibility = View.GONE
            val remove = ItemClickListener(this@OuterCoverAdapter, position, item)
            this.remove.setOnClickListener(remove)
        }
    }

    object DefaultItemClickAction : (ImageUri) -> Unit {
        override fun invoke(item: ImageUri) {
        }
    }
}
