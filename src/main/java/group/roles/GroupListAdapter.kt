/*
 * Displays a paged list of created groups, each bound to one card whose click opens the group's
 * screen through OpenGroupAction. DiffUtil matches rows by groupId and rebinds them when the whole
 * GroupCreate differs by equals, so an edited group keeps its row but is redrawn. There is only
 * one view type, so every holder is a GroupViewHolder, and the cast in onBindViewHolder relies on
 * that.
 */
package group.roles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.FooterPagingAdapter
import app.chat.CustomerManager
import app.click.ClickListenerAdapter
import com.dalvinor.dolly.database.cache.group.make.GroupCreate
import com.dalvinor.dolly.databinding.ItemSquareGroupBinding

class GroupListAdapter : FooterPagingAdapter<GroupCreate, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<GroupCreate>() {
        override fun areItemsTheSame(oldItem: GroupCreate, newItem: GroupCreate): Boolean {
            return oldItem.groupId == newItem.groupId
        }

        override fun areContentsTheSame(oldItem: GroupCreate, newItem: GroupCreate): Boolean {
            return oldItem == newItem
        }
    }
) {
    class GroupViewHolder private constructor(
        val binding: ItemSquareGroupBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Inflates the card without attaching it, because RecyclerView attaches the holder's view
         * itself.
         */
        constructor(parent: ViewGroup) : this(
            ItemSquareGroupBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GroupViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GroupViewHolder)
        // Paging can return null for a slot that has not loaded yet, and such a row is left
        // unbound.
        getItem(position)?.let { group ->
            with(holder.binding) {
                val username = CustomerManager.getCustomer()?.name
                // The anchor label shows the current customer's name from CustomerManager, not a
                // group field, and is hidden when that name is null or empty.
                anchor.visibility = if (username.isNullOrEmpty()) View.GONE else View.VISIBLE
                anchor.text = CustomerManager.getCustomer()?.name
                // 群组名
                groupName.text = group.groupName
                description.text = group.describe
                heartNum.visibility = View.GONE
                // Shows the number of images in the group, so a group with three images shows "3".
                cardNum.text = group.imageList.size.toString()
                avatar.setAvatars(group.rolesDetail.map { it.avatar })
                edit.visibility = View.VISIBLE

                root.setOnClickListener(ClickListenerAdapter(OpenGroupAction(group)))
            }
        }
    }
}
