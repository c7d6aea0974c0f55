/*
 * Binds paged conversation rows, one per message, built from MainMessage. Rows are matched by
 * messageId and redrawn when any field changes. Each bind fills the avatar, name, unread badge,
 * time and last reply. It then wires the row and delete clicks to action objects that receive this
 * adapter, the item and, for the row, its position.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.FooterPagingAdapter
import app.dolly.util.NoOpBlockAction
import app.dolly.util.DollyUtils.loadImage
import app.click.ClickListenerAdapter
import com.dalvinor.dolly.databinding.ItemMessageBinding
import com.dalvinor.dolly.model.MainMessage
import com.dalvinor.dolly.widget.MessageWidget as SavedStateHelper
import com.dolly.ai.R
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Identity is the messageId, so an edited message updates its row in place; content uses full
 * equality.
 */
class MessageAdapter3 : FooterPagingAdapter<MainMessage, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<MainMessage>() {
    override fun areItemsTheSame(oldItem: MainMessage, newItem: MainMessage): Boolean {
        return oldItem.messageId == newItem.messageId
    }

    override fun areContentsTheSame(oldItem: MainMessage, newItem: MainMessage): Boolean {
        return oldItem == newItem
    }
}) {
    var onMessageClick: ((MainMessage) -> Unit)? = null
    // A single instance, created on first bind, serves every row; each bind passes it the row root
    // keyed by the messageId string.
    val bubbleStyle: SavedStateHelper by lazy {
        SavedStateHelper().apply {
            enabled = true
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Safe while onCreateViewHolder returns only MessageViewHolder. A null item, such as a
        // paging placeholder, leaves the holder as it was.
        viewHolder as MessageViewHolder
        getItem(position)?.let { body ->
            viewHolder.binding.let { binding ->
                bubbleStyle.bind(binding.root, body.messageId.toString())
                //role/avatar
                binding.avatar.loadImage(body.avatar.url, R.drawable.role_holder, NoOpBlockAction)
                binding.nickname.text = body.name

                //unread
                val unReadNum = body.unreadNum
                // Counts from 99 upward show "99+", so 150 displays "99+", while 98 shows "98".
                val unreadText = if (unReadNum >= 99) "99+" else "$unReadNum"
                binding.unread.apply {
                    text = unreadText
                    // The badge hides for zero or any negative count.
                    isVisible = unReadNum > 0
                }

                // A replyTime of 0 means none, so the preformatted updateTime string is shown
                // instead.
                binding.time.text = if (body.replyTime == 0L) {
                    body.updateTime
                } else {
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                    // replyTime is in seconds; multiplying by 1000 gives the milliseconds that
                    // format expects.
                    sdf.format(body.replyTime * 1000)
                }

                binding.content.apply {
                    text = body.lastReply
                    isVisible = body.lastReply.isNotEmpty()
                }
                binding.background.setOnClickListener(ClickListenerAdapter(MainMessageClickAction(this, body, position)))
                binding.delete.setOnClickListener(ClickListenerAdapter(MessageClickAction(binding, this, body)))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MessageViewHolder(parent)
    }

    class MessageViewHolder(val binding: ItemMessageBinding) : RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            ItemMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
