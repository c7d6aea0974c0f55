/*
 * Shows paged Role items in two layouts. Items with rType 1 use the group card, and all others use
 * the single role card. Binding fills the name, author, description, a count abbreviated to K or
 * M, and on single cards up to two tags. A row tap sends a click report in the background and
 * opens RoleActivity or GroupRoleActivity with the role id. A tag tap goes to tagClickListener.
 */
package app.ui.adapter

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.FooterPagingAdapter
import app.dolly.util.NoOpBlockAction
import app.dolly.util.DollyUtils.loadImage as loadHolder
import app.ext.onClick
import com.dalvinor.dolly.databinding.ItemSquareBinding
import com.dalvinor.dolly.databinding.ItemSquareGroupBinding
import com.dalvinor.dolly.model.Role
import com.dalvinor.dolly.model.TagList
import com.dalvinor.dolly.ui.activity.GroupRoleActivity
import com.dalvinor.dolly.ui.activity.RoleActivity
import com.dolly.ai.R
import com.bravonor.shape.widget.ShapeTextView
import app.util.appContext
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.api.BotApiClient
import app.util.concatIntString
import app.util.concatTwo

/**
 * Rows are matched by id; the contents check uses Role equality, so any changed field
 * rebinds the row.
 */
class RoleAdapter : FooterPagingAdapter<Role, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Role>() {
    override fun areItemsTheSame(oldItem: Role, newItem: Role): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Role, newItem: Role): Boolean {
        return oldItem == newItem
    }
}) {
    // Receives the TagList that was tapped; while null, tag taps do nothing.
    var tagClickListener: ((TagList) -> Unit)? = null
    override fun getItemViewType(position: Int): Int {
        // Positions at or past itemCount fall back to type 0 without calling getItem.
        if (position >= itemCount) {
            return 0
        }
        // A null item, such as a paging placeholder, also yields type 0.
        return if (getItem(position)?.rType == 1) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 1 from getItemViewType gets the group holder; any other type gets the single role
        // holder.
        return when (viewType) {
            1 -> GroupRoleViewHolder(parent)
            else -> RoleViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions out of range or null items return early, leaving the holder's previous content
        // in place.
        if (position >= itemCount) {
            return
        }
        val getItem = getItem(position) ?: return
        val isRole = holder is RoleViewHolder
        val cardNum = getItem.cardNum
        val collectNum = getItem.collectNum
        val name = getItem.name
        val description = getItem.personality
        // The role's own name goes into the nickname view, while the owner's name is shown as the
        // author.
        val nickname = getItem.userInfo.name
        if (isRole) {
            holder.binding.image.let {
                it.loadHolder(getItem.coverImage.url, R.drawable.square_holder, NoOpBlockAction)
            }
            holder.binding.introduce.text = description
            // Type 1 shows the label; INVISIBLE keeps its space so the layout does not shift.
            holder.binding.notSafeLabel.visibility =
                if (getItem.type == 1) View.VISIBLE else View.INVISIBLE
            holder.binding.nickname.text = name
            // Integer division truncates: 999 gives "999", 1999 passes (1, "K") and 2_500_000
            // passes (2, "M") to concatIntString.
            val collectNumFormat = when {
                collectNum < 1000 -> collectNum.toString()
                collectNum < 1000_000 -> concatIntString((collectNum / 1000), "K")
                else -> concatIntString((collectNum / 1000_000), "M")
            }
            holder.binding.heartCount.text = collectNumFormat
            holder.binding.cardNum.text = cardNum.toString()

            holder.binding.authorName.text = concatTwo("@", nickname)
            holder.binding.authorName.visibility = if (nickname.isNotEmpty()) View.VISIBLE else View.GONE
            // Uses the same gender codes as the preview cards, with this list's own drawables.
            when (getItem.gender) {
                1 -> holder.binding.gender.setImageResource(R.drawable.modify_avatar_male)
                2 -> holder.binding.gender.setImageResource(R.drawable.modify_avatar_female)
                else -> holder.binding.gender.setImageResource(R.drawable.modify_avatar_other)
            }
            holder.binding.root.onClick {
                // The report is launched on GlobalScope and not awaited, and runCatching discards
                // any failure, so navigation below runs at once either way.
                GlobalScope.launch {
                    runCatching { BotApiClient.api.reportEvent(mapOf(
                        "target_uid" to getItem.id,
                        "metadata" to mapOf(
                            "type" to "click",
                            "is_collection" to false
                        )
                    )) }
                }
                val context = appContext()
                val uid = getItem.id
                val intent = Intent(context, RoleActivity::class.java)
                // The target screen receives the id under the "uid" key.
                intent.putExtras(bundleOf("uid" to uid))
                // The application context is not an activity, so starting an activity from it
                // needs FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            val tagLayout = holder.binding.roleTag
            // The tag area is hidden first and stays hidden when tagList is null or empty, so a
            // recycled row cannot show another role's tags.
            tagLayout.visibility = View.GONE
            getItem.tagList?.let { list ->
                if (list.size <= 0) return@let
                tagLayout.removeAllViews()
                for ((i, item) in list.withIndex()) {
                    // Only indexes 0 and 1 are shown; a role with five tags shows its first two.
                    if (i > 1) break
                    // Each tag is inflated unattached and then added to the tag area by hand.
                    val tagView = LayoutInflater.from(appContext()).inflate(
                        R.layout.role_tag_layout, holder.binding.roleTag, false
                    ) as ConstraintLayout
                    tagView.findViewById<ShapeTextView>(R.id.stTag).apply {
                        // Tags get a "#" prefix and are cut to one line ending in an ellipsis.
                        text = "#${item.tagName}"
                        maxLines = 1
                        ellipsize = TextUtils.TruncateAt.END
                    }
                    tagLayout.addView(tagView)
                    tagView.onClick {
                        tagClickListener?.invoke(item)
                    }
                }
                tagLayout.visibility = View.VISIBLE
            }
        } else if (holder is GroupRoleViewHolder) {
            holder.binding.cardNum.text = cardNum.toString()
            // Uses the same K/M abbreviation as the single role card.
            val collectNumFormat = when {
                collectNum < 1000 -> collectNum.toString()
                collectNum < 1000_000 -> concatIntString((collectNum / 1000), "K")
                else -> concatIntString((collectNum / 1000_000), "M")
            }
            holder.binding.heartNum.text = collectNumFormat
            holder.binding.anchor.let {
                it.text = concatTwo("@", nickname)
                it.visibility = if (nickname.isNotEmpty()) View.VISIBLE else View.GONE
            }
            holder.binding.groupName.text = name
            holder.binding.description.let {
                it.text = description
                it.visibility = if (description.isNotEmpty()) View.VISIBLE else View.GONE
            }
            holder.binding.anchor.let {
                it.visibility = if (nickname.isNotEmpty()) View.VISIBLE else View.GONE
            }
            // One avatar per rolesDetail entry, in list order.
            holder.binding.avatar.setAvatars(getItem.rolesDetail.map { it.avatar })
            holder.binding.root.onClick {
                GlobalScope.launch {
                    // The report matches the single-role click except for is_collection, which is
                    // true for groups.
                    runCatching { BotApiClient.api.reportEvent(mapOf(
                        "target_uid" to getItem.id,
                        "metadata" to mapOf(
                            "type" to "click",
                            "is_collection" to true
                        )
                    )) }
                }
                val context = appContext()
                val uid = getItem.id
                val intent = Intent(context, GroupRoleActivity::class.java)
                // The group screen also receives the id under "uid".
                intent.putExtras(bundleOf("uid" to uid))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }

    // The binding is inflated with attachToRoot false, and RecyclerView attaches the root itself.
    class RoleViewHolder(val binding: ItemSquareBinding) : RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            ItemSquareBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    class GroupRoleViewHolder(val binding: ItemSquareGroupBinding) : RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            ItemSquareGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
