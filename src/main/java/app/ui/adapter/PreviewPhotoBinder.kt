package app.ui.adapter

import app.base.BaseBindingAdapter
import app.dolly.util.NoOpBlockAction
import app.dolly.util.DollyUtils.loadImage
import com.dalvinor.dolly.database.GenerateCardInfo
import com.dalvinor.dolly.databinding.ItemPreviewPhotoBinding
import com.dolly.ai.R

class PreviewPhotoBinder : BaseBindingAdapter<GenerateCardInfo, ItemPreviewPhotoBinding>() {
    override fun bindItem(holder: BindingViewHolder, item: GenerateCardInfo, position: Int) {
        val binding = holder.binding
        binding.apply {
            // Prefers the local copy and falls back to the remote url when localePath is empty.
            // square_holder shows while loading.
            photo.loadImage(item.localePath.ifEmpty {
                item.url
            }, R.drawable.square_holder, NoOpBlockAction)
        }
    }
}
