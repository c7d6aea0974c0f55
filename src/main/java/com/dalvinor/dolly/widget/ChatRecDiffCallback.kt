/*
 * Tells a RecyclerView diff which Moment.ChatRec entries are the same item, by matching id, and
 * whether their shown content changed, by full equality.
 */
package com.dalvinor.dolly.widget

import androidx.recyclerview.widget.DiffUtil
import com.dalvinor.dolly.model.Moment

class ChatRecDiffCallback : DiffUtil.ItemCallback<Moment.ChatRec>() {

    override fun areItemsTheSame(oldItem: Moment.ChatRec, newItem: Moment.ChatRec): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Moment.ChatRec, newItem: Moment.ChatRec): Boolean {
        return oldItem == newItem
    }

}
