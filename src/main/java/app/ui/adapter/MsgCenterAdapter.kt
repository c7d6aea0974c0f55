/*
 * Shows message-center entries in a paged list, matching items by msgId for diffing. An entry with
 * status 1 is drawn as read, with a grey title and time and a selected root, while any other
 * status is drawn in white. Tapping an entry marks it read in place, redraws the row and opens
 * MsgDetailActivity with the entry. A long press goes to ItemLongClickListener with the adapter,
 * the entry and the value 1.
 */
package app.ui.adapter

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.FooterPagingAdapter
import com.dalvinor.dolly.databinding.ItemMsgCenterBinding
import com.dalvinor.dolly.model.MsgCenter
import com.dalvinor.dolly.ui.activity.MsgDetailActivity
import app.util.AppContext
import app.ext.click

class MsgCenterAdapter : FooterPagingAdapter<MsgCenter, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<MsgCenter>() {
    override fun areItemsTheSame(oldItem: MsgCenter, newItem: MsgCenter): Boolean {
        return oldItem.msgId == newItem.msgId
    }

    override fun areContentsTheSame(oldItem: MsgCenter, newItem: MsgCenter): Boolean {
        return oldItem == newItem
    }
}) {

    var onItemClick5: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MsgCenterHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as MsgCenterHolder).binding
        getItem(position)?.let { item ->
            binding.root.isSelected = item.status == 1
            val titleColor = if (item.status == 1) "#9E9E9E".toColorInt() else Color.WHITE
            binding.msg.setTextColor(titleColor)
            val timeColor = if (item.status == 1) "#9E9E9E".toColorInt() else Color.WHITE
            binding.time.setTextColor(timeColor)
            binding.msg.text = item.title
            binding.time.text = item.time
            binding.root.click {
                // The status is changed on the held item before notifyItemChanged, so the rebind
                // of this row draws it grey.
                item.status = 1
                notifyItemChanged(position)
                val context = AppContext.get()
                val intent = Intent(context, MsgDetailActivity::class.java)
                // bundleOf accepts the entry only if MsgCenter is Parcelable or Serializable;
                // otherwise it throws.
                intent.putExtras(bundleOf("msg_detail" to item))
                // Needed because the activity is started from the application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            binding.root.setOnLongClickListener(ItemLongClickListener(this, item, 1))
        }
    }

    class MsgCenterHolder private constructor(val binding: ItemMsgCenterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Inflated unattached, because RecyclerView adds the view itself.
         */
        constructor(parent: ViewGroup) : this(
            ItemMsgCenterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
