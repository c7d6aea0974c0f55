/*
 * Paged RecyclerView adapter that shows one card per RemoteGroup. Diffing treats items with the
 * same id as the same row and redraws a row only when the two objects are unequal. Each bind fills
 * in counts, name, description, a status icon and member avatars. It also wires two click actions,
 * both wrapped in ClickListenerAdapter: the edit button runs RemoteGroupClickAction and the whole
 * row runs GroupRoleOpenAction.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.FooterPagingAdapter
import app.chat.CustomerManager
import app.click.ClickListenerAdapter
import com.dalvinor.dolly.databinding.ItemSquareGroupBinding
import com.dalvinor.dolly.model.RemoteGroup
import com.dolly.ai.R

class GroupListAdapter : FooterPagingAdapter<RemoteGroup, GroupListAdapter.GroupViewHolder>(
    object : DiffUtil.ItemCallback<RemoteGroup>() {
        override fun areItemsTheSame(oldItem: RemoteGroup, newItem: RemoteGroup): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: RemoteGroup, newItem: RemoteGroup): Boolean {
            return oldItem == newItem
        }
    }
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        return GroupViewHolder(parent)
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        // A null item is skipped, so that row keeps whatever it showed before.
        val item = getItem(position) ?: return
        val binding = holder.binding
        binding.cardNum.text = item.cardNum.toString()
        // Counts are shortened with integer division, so 999 stays "999", 1500 shows "1K" and
        // 2500000 shows "2M".
        binding.heartNum.text = item.collectNum.let {
            when {
                it < 1000 -> it.toString()
                it < 1000000 -> "${it / 1000}K"
                else -> "${it / 1000000}M"
            }
        }
        binding.anchor.apply {
            text = "@${CustomerManager.getCustomer()?.name}"
            // The handle is hidden when the current customer or its name is null or empty, so text
            // such as "@null" is never visible.
            isVisible = !CustomerManager.getCustomer()?.name.isNullOrEmpty()
        }
        binding.groupName.text = item.name
        binding.description.apply {
            text = item.showBackground
            isVisible = text.isNotEmpty()
        }
        binding.state.apply {
            isVisible = true
            // Status 1 and status 2 each have their own icon; every other value falls back to the
            // third.
            val icon = when {
                item.status == 1 -> R.drawable.gened_apply
                item.status == 2 -> R.drawable.gened_pass
                else -> R.drawable.gened_refuese
            }
            setImageResource(icon)
        }
        binding.avatar.setAvatars(item.rolesDetail.map { it.avatar })

        binding.edit.apply {
            isVisible = true
            setOnClickListener(ClickListenerAdapter(RemoteGroupClickAction(item)))
        }
        binding.root.setOnClickListener(ClickListenerAdapter(GroupRoleOpenAction(item)))
    }

    class GroupViewHolder private constructor(val binding: ItemSquareGroupBinding) :
        RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            ItemSquareGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
