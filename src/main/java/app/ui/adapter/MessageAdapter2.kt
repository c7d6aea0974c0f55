/*
 * Lists paged MainMessage rows with avatar, name and personality text, and always hides the time.
 * Rows are matched by messageId and rebound when MainMessage's equals reports a change. Each bind
 * first ties the row to one shared MessageWidget keyed by the message id. It then wires the
 * background to MessageClickListener2 and the delete button to MessageActionClickListener, both
 * built with this adapter and the item.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.FooterPagingAdapter
import app.click.ClickListenerAdapter
import app.dolly.util.NoOpBlockAction
import app.dolly.util.DollyUtils.loadImage as loadCover
import com.dalvinor.dolly.databinding.ItemMessageBinding
import com.dalvinor.dolly.model.MainMessage
import com.dalvinor.dolly.widget.MessageWidget
import com.dolly.ai.R
import app.ext.showIf

class MessageAdapter2 : FooterPagingAdapter<MainMessage, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<MainMessage>() {
        override fun areItemsTheSame(oldItem: MainMessage, newItem: MainMessage): Boolean {
            return oldItem.messageId == newItem.messageId
        }

        override fun areContentsTheSame(oldItem: MainMessage, newItem: MainMessage): Boolean {
            return oldItem == newItem
        }
    }
) {
    var onMessageClick: ((item: MainMessage) -> Unit)? = null

    // The widget is created with enabled set on first bind, then reused for every row.
    val messageWidget = lazy {
        MessageWidget().apply { enabled = true }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only MessageViewHolder.
        val binding = (holder as MessageAdapter2.MessageViewHolder).binding
        // Null means a placeholder that has not loaded yet, and then nothing in the row is bound.
        val item = getItem(position)
        item?.let {

            // The message id is passed as a string key, before any other view is filled.
            messageWidget.value.bind(binding.root, item.messageId.toString())

            binding.avatar.loadCover(
                it.avatar.url,
                R.drawable.role_holder,
                NoOpBlockAction
            )
            binding.nickname.text = it.name
            binding.time.visibility = View.GONE
            // The content line shows the personality field and is hidden when it is empty.
            val last = it.personality
            binding.content.text = last
            binding.content.showIf(last.isNotEmpty())
            // Listeners are rebuilt on each bind so they capture this row's item and its position
            // at bind time.
            binding.background.setOnClickListener(
                ClickListenerAdapter(MessageClickListener2(this, it, position))
            )
            binding.delete.setOnClickListener(
                ClickListenerAdapter(
                    MessageActionClickListener(
                        binding,
                        this,
                        it
                    )
                )
            )

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MessageViewHolder(parent)
    }

    class MessageViewHolder(val binding: ItemMessageBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Inflates the row without attaching it to parent, because RecyclerView attaches rows
         * itself.
         */
        constructor(parent: ViewGroup) : this(
            ItemMessageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

}
