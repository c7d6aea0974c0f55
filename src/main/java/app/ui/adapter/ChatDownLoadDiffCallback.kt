/*
 * Lets DiffUtil match ChatDownLoad rows by id alone, and redraw a matched row whenever the old and
 * new objects are not equal by equals.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dalvinor.dolly.model.ChatDownLoad

class ChatDownLoadDiffCallback : DiffUtil.ItemCallback<ChatDownLoad>() {

    override fun areItemsTheSame(
        oldItem: ChatDownLoad,
        newItem: ChatDownLoad
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: ChatDownLoad,
        newItem: ChatDownLoad
    ): Boolean {
        return oldItem == newItem
    }
}
