/*
 * Lists group chat history rows in a paged list, matching items by id for diffing and comparing
 * them with equals to detect content changes. Each row shows the group's member avatars, name,
 * last reply and its time, and is registered with one MessageWidget that all rows share. A tap on
 * the row goes to the inherited onItemClick with the row's position. The delete button closes the
 * row menu and then reports the group to onItemClick4.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.FooterPagingAdapter
import com.dalvinor.dolly.databinding.ItemMessageBinding
import com.dalvinor.dolly.model.GroupHistory
import com.dalvinor.dolly.widget.MessageWidget
import java.text.SimpleDateFormat
import java.util.Locale
import app.ext.click
import app.ext.gone
import app.ext.invisible
import app.ext.visible

class GroupHistoryAdapter : FooterPagingAdapter<GroupHistory, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<GroupHistory>() {
    override fun areItemsTheSame(oldItem: GroupHistory, newItem: GroupHistory): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: GroupHistory, newItem: GroupHistory): Boolean {
        return oldItem == newItem
    }
}) {
    // Built on the first bind and reused for every row; each bind keys the row by its group id.
    val widget = lazy {
        MessageWidget().apply {
            enabled = true
        }
    }

    var onItemClick4: ((GroupHistory) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MessageHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val messageHolder = holder as MessageHolder
        getItem(position)?.let { item ->
            val binding = messageHolder.binding
            widget.value.bind(binding.root, item.id.toString())
            binding.apply {
                groupFrame.visible()
                avatar.invisible()
                val avatarList = item.rolesDetail.map { it.avatar }
                groupAvatar.setAvatars(avatarList)
                nickname.text = item.groupName
                // A replyTime of 0 means there is no reply time, so updateTime is shown as stored.
                // Any other value is taken as seconds, so 1,700,000,000 becomes 1,700,000,000,000
                // ms, then formatted with the device's locale and time zone.
                val time =
                    if (item.replyTime == 0L) {
                        item.updateTime
                    } else {
                        val timestamp: Long = item.replyTime * 1000
                        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                        sdf.format(timestamp)
                    }
                this.time.text = time
                content.text = item.lastReply
                // An empty last reply hides the content line.
                content.gone(item.lastReply.length <= 0)
                background.click {
                    onItemClick?.invoke(item, position)
                }
                delete.click {
                    root.closeMenu(true)
                    onItemClick4?.invoke(item)
                }
            }
        }
    }

    class MessageHolder private constructor(val binding: ItemMessageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            ItemMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
