/*
 * Shows locally stored generated roles as a paged list of cards. Each card has an image, text, an
 * NSFW label, a card count, an author line, a created status icon and a gender icon. A tap on a
 * card opens the role through GenerateRoleOpenAction. The diff callback matches roles by roleId
 * and redraws one when any field differs.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.chat.CustomerManager
import app.dolly.util.NoOpBlockAction
import app.dolly.util.DollyUtils.loadImage
import app.ext.onClick
import com.dalvinor.dolly.database.GenerateRole
import com.dalvinor.dolly.databinding.ItemGeneratedBinding
import com.dolly.ai.R

class GeneratedRoleAdapter :
    PagingDataAdapter<GenerateRole, GeneratedRoleAdapter.GeneratedRoleViewHolder>(diffCallback) {

    override fun onBindViewHolder(
        holder: GeneratedRoleViewHolder,
        position: Int
    ) {
        // A null item leaves the views as they were. In the image path below, a null localePath or
        // no cards gives an empty string, not the url.
        getItem(position)?.let { item ->
            with(holder.binding) {
                // Local path of the first card, its url when the path is empty
                image.loadImage(
                    item.cards.firstOrNull()?.localePath?.let { path -> path.ifEmpty { item.cards.firstOrNull()?.url } }.orEmpty(),
                    R.drawable.square_holder,
                    NoOpBlockAction
                )
                introduce.text = item.introduction
                // isInvisible keeps the label's space, so the layout does not shift between safe
                // and unsafe roles.
                notSafeLabel.isInvisible = !item.nsfw
                nickname.text = item.nickName
                // Always "0"; nothing from the role feeds this count.
                heartCount.text = "0"
                cardNum.text = item.cards.size.toString()
                // The author shown is the current customer, not a field of the role; with no
                // customer the text is just "@".
                authorName.text = "@${CustomerManager.getCustomer()?.name.orEmpty()}"
                // Hidden for createId zero or below, the same test GenerateRoleOpenAction uses to
                // pick the screen.
                status.isGone = item.createId <= 0
                status.setImageResource(R.drawable.gened_cloud)
                // 1 shows male, 2 female, and 0 or any other value the other icon.
                gender.setImageResource(
                    when (item.gender) {
                        1 -> R.drawable.modify_avatar_male
                        2 -> R.drawable.modify_avatar_female
                        else -> R.drawable.modify_avatar_other
                    }
                )
                root.onClick(GenerateRoleOpenAction(item))
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GeneratedRoleViewHolder {
        return GeneratedRoleViewHolder(parent)
    }

    class GeneratedRoleViewHolder private constructor(
        val binding: ItemGeneratedBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

            constructor(parent: ViewGroup) : this(
                ItemGeneratedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

    }

    companion object {

        val diffCallback = object : DiffUtil.ItemCallback<GenerateRole>() {

            override fun areItemsTheSame(
                oldItem: GenerateRole,
                newItem: GenerateRole
            ): Boolean {
                return oldItem.roleId == newItem.roleId
            }

            override fun areContentsTheSame(
                oldItem: GenerateRole,
                newItem: GenerateRole
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

}
