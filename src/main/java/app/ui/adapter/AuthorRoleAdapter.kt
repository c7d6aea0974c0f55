/*
 * Shows a paged list of AuthorRole cards, all credited to the single author in `name`. The
 * DiffUtil callback treats two entries as the same row when their ids match, and as unchanged only
 * when the whole objects are equal. When paged data changes, only rows that differ are rebound.
 * Each bind fills the cover, texts, badge and gender icon, and sets a click that opens
 * RoleActivity with the role id.
 */
package app.ui.adapter

import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.FooterPagingAdapter
import app.dolly.util.NoOpBlockAction
import app.dolly.util.DollyUtils.loadImage
import com.dalvinor.dolly.databinding.ItemSquareBinding
import com.dalvinor.dolly.model.AuthorRole
import com.dolly.ai.R
import android.content.Intent
import androidx.core.os.bundleOf
import app.util.appContext
import com.dalvinor.dolly.ui.activity.RoleActivity
import app.click.ClickListenerAdapter

class AuthorRoleAdapter(
    var name: String = ""
) : FooterPagingAdapter<AuthorRole, RecyclerView.ViewHolder>(diffCallback = object : DiffUtil.ItemCallback<AuthorRole>() {
    override fun areItemsTheSame(
        oldItem: AuthorRole,
        newItem: AuthorRole
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: AuthorRole,
        newItem: AuthorRole
    ): Boolean {
        return oldItem == newItem
    }
}) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return SquareViewHolder(parent)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // getItem can return null, for example for a placeholder, and then the holder is left as
        // it was.
        val item = getItem(position) ?: return
        (holder as SquareViewHolder).binding.apply {
            image.loadImage(item.coverImage.url, R.drawable.square_holder, NoOpBlockAction)
            introduce.text = item.personality
            // The label shows only when type is 1; isInvisible keeps its space in the layout, so
            // the card does not reflow.
            notSafeLabel.isInvisible = item.type != 1
            this.nickname.text = item.name

            // Integer division truncates: 999 stays "999", 1500 becomes "1K", 2_345_678 becomes
            // "2M".
            heartCount.text = item.collectNum.let {
                if (it < 1000) it.toString()
                else if (it < 1_000_000) "${it / 1000}K"
                else "${it / 1_000_000}M"
            }

            cardNum.text = item.cardNum.toString()

            // Every card shows the same author; changing `name` does not rebind cards already on
            // screen.
            authorName.text = name

            this.gender.setImageResource(
                when (item.gender) {
                    1 -> R.drawable.modify_avatar_male
                    2 -> R.drawable.modify_avatar_female
                    else -> R.drawable.modify_avatar_other
                }
            )
            root.setOnClickListener(ClickListenerAdapter {
                val context = appContext()
                val intent = Intent(context, RoleActivity::class.java)
                // The role id goes under the "uid" key.
                intent.putExtras(bundleOf("uid" to item.id))
                // Starting an activity from a context that is not an Activity needs this flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            })
        }
    }
}
